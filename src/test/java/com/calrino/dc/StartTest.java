/*
 * Starts the game in Robolectric and checks that it opens on the main menu with the theme music
 * playing.
 */
package com.calrino.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class StartTest {

	@Test
	public void startReachesMainMenuWithThemePlaying() throws Exception {
		GameHost host = new GameHost();
		assertEquals(MainMenuScreen.class, host.current().getClass());
		assertTrue(GameHost.playing(Assets.Stheme));
	}
}
