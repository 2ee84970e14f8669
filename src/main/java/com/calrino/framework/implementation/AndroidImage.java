/*
 * Wraps a decoded bitmap. AndroidGraphics reads the bitmap field directly to draw it, and the
 * image's size comes from that bitmap.
 */
package com.calrino.framework.implementation;

import android.graphics.Bitmap;

import com.calrino.framework.Image;

public class AndroidImage implements Image {
	final Bitmap bitmap;

	public AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}
}
