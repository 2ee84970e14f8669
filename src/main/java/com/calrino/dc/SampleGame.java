/*
 * Android activity that starts the game: it loads assets once, reads the level text resources
 * map1..map18 into levels, and opens the splash screen. It forwards the back button to the current
 * screen and plays or pauses the theme music as the activity resumes or pauses.
 */
package com.calrino.dc;

import android.content.Context;
import android.hardware.Sensor;

import com.calrino.framework.Screen;
import com.calrino.framework.implementation.AndroidGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SampleGame extends AndroidGame {

	boolean firstTimeCreate = true;
	public static String map;
	/**
	 * Filled from index 1 to LEVEL_MAX, so index 0 stays null and LEVEL_MAX must stay below 100.
	 */
	static String[] levels = new String[100];
	Context context;

	@Override
	public Screen getInitScreen() {
		context = this;
		if (firstTimeCreate) {
			Assets.load(this);
			firstTimeCreate = false;
		}
		for (int i = 1; i <= Var.LEVEL_MAX; i++) {
			String namID = "map" + Integer.toString(i);
			// Finds raw resources by name, so i=3 loads "map3".
			int resID = getResources().getIdentifier(namID, "raw",
					getPackageName());
			InputStream is = getResources().openRawResource(resID);
			map = convertStreamToString(is);
			levels[i] = map;

		}
		return new SplashLoadingScreen(this, context);
	}

	@Override
	public void onBackPressed( ) {
		getCurrentScreen().backButton();
	}

	/**
	 * Appends "\n" after every line, so the result always ends with a newline whatever the
	 * original line endings were.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// a read error keeps whatever was read so far
		} finally {
			// A failure to close is ignored, and the text read so far is still returned.
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The theme resumes only when not muted, but onPause pauses it either way.
		if (!Var.mute) {
			Assets.Stheme.play();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Assets.Stheme.pause();
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

}
