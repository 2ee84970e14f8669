/*
 * Checks the main menu and its sub-screens on a fresh GameHost: the first-start rate toast, the
 * rate button, the sound toggle, help scrolling and the back key.
 */
package com.calrino.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class MenuTest {

	@Test
	public void firstStartAsksToRate() {
		// Building the host brings up the menu, and one toast asking to rate is expected.
		new GameHost();
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("rate"));
	}

	@Test
	public void rateStoresTheFlagOpensTheStoreAndStopsTheToast() {
		GameHost host = new GameHost();
		host.tap(407, 290);
		// The rate button stores 22 under the key rated and opens the store.
		assertEquals(22, host.activity.getSharedPreferences("calrinoDC", Context.MODE_PRIVATE).getInt("rated", 0));
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.calrino.dc", store.getDataString());

		ShadowToast.reset();
		host.tap(227, 350); // Help
		host.tap(600, 20); // Back: a new menu
		assertEquals(MainMenuScreen.class, host.current().getClass());
		// resetGameState sets MainMenuScreen.rated back to 0, so the missing toast shows that the
		// menu reads the stored flag from preferences.
		new GameHost(); // a later start
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void soundToggleMutesAndPausesTheThemeOnEveryScreen() throws Exception {
		GameHost host = new GameHost();
		// The speaker at 50,20 toggles mute on the menu, help and credits screens alike.
		host.tap(50, 20);
		assertTrue(Var.mute);
		assertFalse(GameHost.playing(Assets.Stheme));
		host.controller.pause().resume(); // back from another app: still muted
		assertFalse(GameHost.playing(Assets.Stheme));
		host.tap(227, 350); // Help
		host.tap(50, 20);
		assertFalse(Var.mute);
		// Unmuting restarts the theme, even from the help screen.
		assertTrue(GameHost.playing(Assets.Stheme));
		host.tap(600, 20);
		host.tap(407, 350); // Credits
		assertEquals(CreditsScreen.class, host.current().getClass());
		host.tap(50, 20);
		assertTrue(Var.mute);
		assertFalse(GameHost.playing(Assets.Stheme));
		host.tap(600, 20);
		assertEquals(MainMenuScreen.class, host.current().getClass());
	}

	@Test
	public void helpScrollStaysWithinItsBoundsAndBackReturns() {
		GameHost host = new GameHost();
		host.tap(227, 350);
		HelpScreen help = (HelpScreen) host.current();
		// Dragging 300 up scrolls to -300; the next 300 stops at the lower bound -480.
		host.drag(300, 400, 300, 100);
		assertEquals(-300, help.posunY);
		host.drag(300, 400, 300, 100);
		assertEquals(-480, help.posunY);
		// Dragging back by 400 gives -80, and after that the upper bound 0 holds.
		host.drag(300, 0, 300, 400);
		assertEquals(-80, help.posunY);
		host.drag(300, 0, 300, 400);
		assertEquals(0, help.posunY);
		host.tap(600, 20);
		assertEquals(MainMenuScreen.class, host.current().getClass());
	}

	@Test
	public void backKeyEndsTheProcess() {
		GameHost host = new GameHost();
		host.activity.onBackPressed();
		// Back on the main menu kills the app's process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
