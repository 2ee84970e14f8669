/*
 * One loaded sound effect, played at a given volume.
 */
package com.calrino.framework;

public interface Sound {
	public void play(float volume);
}
