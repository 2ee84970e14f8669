/*
 * Pixel size of an image that Graphics loads and draws.
 */
package com.calrino.framework;

public interface Image {
	public int getWidth();

	public int getHeight();
}
