/*
 * Creates streamed music and short sound effects from named asset files.
 */
package com.calrino.framework;

public interface Audio {
	public Music createMusic(String file);

	public Sound createSound(String file);
}
