/*
 * One prepared MediaPlayer per track, which the game starts, pauses, loops and sets the volume of.
 */
package com.calrino.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.calrino.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
	final MediaPlayer mediaPlayer = new MediaPlayer();

	public AndroidMusic(AssetFileDescriptor fd) throws IOException {
		// Offset and length pick this asset's bytes out of the file the descriptor points into.
		// prepare runs synchronously, so the player is ready to start when the constructor
		// returns.
		mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		mediaPlayer.prepare();
	}

	@Override
	public void play() {
		// Checking isPlaying keeps start and pause from being repeated on a player already in that
		// state.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
}
