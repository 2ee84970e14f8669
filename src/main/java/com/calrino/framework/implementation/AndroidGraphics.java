/*
 * Every draw call writes through one Canvas onto the frame buffer given at construction, which is
 * the bitmap the render view shows. A single Paint is reused for text, rectangles and lines, so
 * each method sets the style, colour, size and alignment it relies on before drawing. The rotated
 * and scaled draws save the canvas and restore it afterwards, so their transforms do not carry
 * over to later calls.
 */
package com.calrino.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.calrino.framework.Graphics;
import com.calrino.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer; images come from assets/.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Canvas canvas;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Always decodes as 32-bit ARGB; the format argument is not read, and ARGB8888 is its only
		// value.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null for data it cannot decode instead of throwing, hence this
			// check.
			if (bitmap == null) {
				throw new RuntimeException("Couldn't decode image '" + fileName + "'");
			}
			return new AndroidImage(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
		}
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Only AndroidImage is accepted; any other Image implementation fails this cast.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawImageRAA(Image image, int x, int y, int pivotX, int pivotY, int degrees, float scale) {
		canvas.save();
		// Rotation and scale both turn around the pivot, and scale applies to points first. With
		// pivot (100,100), scale 2 and 90 degrees, a point at (110,100) scales to (120,100) and
		// then rotates to (100,120).
		canvas.rotate(degrees, pivotX, pivotY);
		canvas.scale(scale, scale, pivotX, pivotY);
		drawImage(image, x, y);
		canvas.restore();
	}

	@Override
	public void drawString(String text, int x, int y, int color, int size) {
		drawText(text, x, y, color, size, Align.CENTER);
	}

	@Override
	public void drawStringL(String text, int x, int y, int color, int size) {
		drawText(text, x, y, color, size, Align.LEFT);
	}

	@Override
	public void drawStringR(String text, int x, int y, int color, int size) {
		drawText(text, x, y, color, size, Align.RIGHT);
	}

	@Override
	public void drawStringRot(String text, int x, int y, int degrees, int color, int size) {
		canvas.save();
		canvas.rotate(degrees, x, y);
		drawText(text, x, y, color, size, Align.CENTER);
		canvas.restore();
	}

	/**
	 * All text methods use this. y is the baseline, and align decides whether x is the left edge,
	 * the centre or the right edge of the text.
	 */
	private void drawText(String text, int x, int y, int color, int size, Align align) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// Width and height become the right and bottom edges: x 10 with width 5 gives right 15.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		// Fills the whole frame buffer with one colour, each component 0 to 255.
		canvas.drawARGB(a, r, g, b);
	}
}
