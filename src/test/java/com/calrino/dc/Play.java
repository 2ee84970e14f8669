package com.calrino.dc;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start: runs SampleGame under Robolectric, its host here, with a 634x414 view. The steps come
 * from -Dplay, separated by ';', in game coordinates: "tap X Y", "drag X1 Y1 X2 Y2", "wait FRAMES"
 * and "back" (the back key). After each step it writes target/play/step-N.png and prints the
 * current screen. Native graphics give real pixels. Not a test: mvn test runs it only as -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class Play {

	@Test
	public void play() throws IOException {
		GameHost host = new GameHost();
		File dir = new File("target/play");
		dir.mkdirs();
		show(host, dir, 0, "start");
		String[] steps = System.getProperty("play", "").split(";");
		int n = 0;
		for (String step : steps) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			if (w[0].equals("tap")) {
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("drag")) {
				host.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			} else if (w[0].equals("wait")) {
				host.frames(Integer.parseInt(w[1]));
			} else if (w[0].equals("back")) {
				host.activity.onBackPressed();
				host.frames(1);
			} else {
				throw new IllegalArgumentException("unknown step '" + step.trim() + "'");
			}
			show(host, dir, ++n, step.trim());
		}
	}

	private static void show(GameHost host, File dir, int n, String step) throws IOException {
		File png = new File(dir, "step-" + n + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			host.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("step " + n + ": " + step + " -> " + host.current().getClass().getSimpleName() + " (" + png + ")");
	}
}
