/*
 * Opens each requested asset, builds the player object from it and closes the descriptor again.
 * All sounds share one SoundPool that plays up to 20 streams at once, while each Music gets its
 * own MediaPlayer.
 */
package com.calrino.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calrino.framework.Audio;
import com.calrino.framework.Music;
import com.calrino.framework.Sound;

import java.io.IOException;

/**
 * Sounds play from a SoundPool and music from a MediaPlayer, both read from assets/.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Lets the hardware volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music createMusic(String file) {
		// Open or read failures become an unchecked exception that names the file, so a missing
		// asset fails when it is loaded.
		try (AssetFileDescriptor fd = assets.openFd(file)) {
			return new AndroidMusic(fd);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'", e);
		}
	}

	@Override
	public Sound createSound(String file) {
		try (AssetFileDescriptor fd = assets.openFd(file)) {
			// The id that load returns is what AndroidSound later plays, at load priority 1.
			return new AndroidSound(soundPool, soundPool.load(fd, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'", e);
		}
	}
}
