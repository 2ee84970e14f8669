package com.calrino.framework;

public interface Graphics {
	public static enum ImageFormat {
		ARGB8888
	}

	public Image newImage(String fileName, ImageFormat format);

	public void drawImage(Image image, int x, int y);

	/**
	 * Draws the image at x, y, rotated by degrees and scaled around the pivot.
	 */
	public void drawImageRAA(Image image, int x, int y, int pivotX, int pivotY, int degrees, float scale);

	/**
	 * Text centred on x, with its baseline at y.
	 */
	public void drawString(String text, int x, int y, int color, int size);

	public void drawStringL(String text, int x, int y, int color, int size);

	public void drawStringR(String text, int x, int y, int color, int size);

	/**
	 * Text centred on x and rotated by degrees around x, y.
	 */
	public void drawStringRot(String text, int x, int y, int degrees, int color, int size);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawARGB(int a, int r, int g, int b);
}
