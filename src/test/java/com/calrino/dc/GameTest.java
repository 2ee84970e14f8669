/*
 * Plays the town and a run through GameHost by tapping and dragging in game coordinates and
 * stepping frames. It then checks the GameScreen state, the static Stats and Hero values and the
 * preferences saved in calrinoDC. Each test makes its own host, which resets the static game state
 * first, so the tests do not depend on each other's order. Walks to a target get 30 frames before
 * the popup is checked.
 */
package com.calrino.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.calrino.dc.GameScreen.GameDifficulty;
import com.calrino.dc.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class GameTest {

	/**
	 * The same preferences file the game saves to; a test can seed values in it before town()
	 * loads them into Stats.
	 */
	private static SharedPreferences prefs(GameHost host) {
		return host.activity.getSharedPreferences("calrinoDC", Context.MODE_PRIVATE);
	}

	@Test
	public void heroWalksToEachBuildingAndExitLeavesTheTown() throws Exception {
		GameHost host = new GameHost();
		GameScreen game = host.town();
		// Each row holds a tap target and the popUp number expected once the hero has walked
		// there.
		int[][] walks = { { 190, 290, 4 }, { 520, 290, 5 }, { 480, 150, 3 }, { 80, 140, 2 }, { 302, 50, 1 } };
		for (int[] walk : walks) {
			host.tap(walk[0], walk[1]);
			host.frames(30);
			assertEquals(walk[2], GameHost.popUp());
			host.tap(317, 390); // Back
			assertEquals(0, GameHost.popUp());
		}
		// The town exit: after the walk the menu is current, and the GameScreen is left in Intro.
		host.tap(302, 395);
		host.frames(30);
		assertEquals(MainMenuScreen.class, host.current().getClass());
		assertEquals(GameState.Intro, game.state);
	}

	@Test
	public void shopSellsWhatIsAffordableRefusesTheRestAndScrolls() throws Exception {
		GameHost host = new GameHost();
		prefs(host).edit().putInt("statsGold", 60).putInt("statsIron", 60).commit();
		GameScreen game = host.town();
		assertEquals(60, Stats.statsIron);
		host.tap(480, 150);
		host.frames(30); // smith
		PopUpItem reaper = (PopUpItem) game.upgradeSmithList.get(0);
		assertEquals("Soul Reaper", reaper.itemName);
		// Soul Reaper costs 50 iron and 30 gold, so 60 of each leaves 10 iron and 30 gold.
		host.tap(317, 75);
		assertEquals(10, Stats.statsIron);
		assertEquals(30, Stats.statsGold);
		assertEquals(0.5, Stats.attackSword, 1e-9);
		assertTrue(reaper.deleted);
		assertEquals(10, prefs(host).getInt("statsIron", 0));
		// The saved sword attack is 5, while Stats holds 0.5.
		assertEquals(5, prefs(host).getInt("statsSwordAttack", 0));
		assertEquals("300", prefs(host).getString("alreadyHave", ""));

		host.tap(317, 165); // Ragespike wants 140 iron
		// 10 iron is short of 140, so the error shows and nothing is spent.
		assertTrue(game._popup.errorNoMoney);
		assertEquals(10, Stats.statsIron);
		host.tap(317, 305); // Back from the message
		assertFalse(game._popup.checkItem);

		// Dragging 200 units up moves the list to -200.
		host.drag(317, 300, 317, 100);
		assertEquals(-200, GameHost.screenField("popUpScrollY").getInt(null));
		host.tap(317, 390);
		assertEquals(0, GameHost.popUp());
	}

	@Test
	public void doorCyclesTheDifficultyAndPlayStartsARun() {
		GameHost host = new GameHost();
		GameScreen game = host.town();
		host.tap(302, 50);
		host.frames(30);
		// One tap per step; the fifth tap comes back to training.
		GameDifficulty[] cycle = { GameDifficulty.rookie, GameDifficulty.veteran, GameDifficulty.elite,
				GameDifficulty.bloodbath, GameDifficulty.training };
		for (GameDifficulty difficulty : cycle) {
			host.tap(317, 140);
			assertEquals(difficulty, game.diff);
		}
		// Play starts in Ready and reaches Running within 60 frames.
		host.tap(317, 320);
		assertEquals(GameState.Ready, game.state);
		host.frames(60);
		assertEquals(GameState.Running, game.state);
	}

	@Test
	public void draggingAColumnIntoAMatchActsOnTheBattleAndVibrates() {
		GameHost host = new GameHost();
		GameScreen game = host.run();
		// Column 2 reads 4,5,1,2,4,5,1,3 from the top. Shifting it up by one moves the 2 from row
		// 3 to row 2, which then starts 2,2,2.
		GameHost.board(game.gemsLList,
				"134513", "345134", "221345", "512451", "134513", "345134", "451345", "513451");
		Gem iron = GameHost.gem(game.gemsLList, 2, 3);
		int ironBefore = Stats.gameIron;
		host.drag(140, 250, 140, 200); // column 2 up by one
		// x 140 falls in column (140-31)/50 = 2, and row 2 sits at y 85 + 50*2 = 185.
		assertEquals(185, iron.y);
		assertEquals(1, iron.excited);
		host.frames(15);
		// The three-gem match adds 3 to the run's iron once the board has settled.
		assertEquals(ironBefore + 3, Stats.gameIron);
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// A match buzzes the vibrator for 40 ms.
		assertEquals(40, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void lostRunSavesEarningsAndLevelAndExitReturnsToTown() {
		GameHost host = new GameHost();
		GameScreen game = host.run();
		Stats.gameGold = 7;
		Hero.centerY = 430; // pushed out of the corridor
		host.frames(2);
		assertEquals(GameState.GameOver, game.state);
		// Earnings and the level are saved as soon as the run is lost.
		assertEquals(7, prefs(host).getInt("statsGold", 0));
		assertEquals(1, prefs(host).getInt("statsLevel", 0));
		host.tap(317, 390);
		assertEquals(GameState.Intro, game.state);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog()); // the interstitial
	}

	@Test
	public void wonRunSavesEarningsAndExitReturnsToTown() {
		GameHost host = new GameHost();
		GameScreen game = host.run();
		Stats.gameMana = 9;
		// Sets the last foe's life to 0 and plays until the state leaves Running.
		host.killLastFoe(game);
		assertEquals(GameState.Finish, game.state);
		// Mana earned during the run is saved on the win.
		assertEquals(9, prefs(host).getInt("statsMana", 0));
		host.tap(317, 390);
		assertEquals(GameState.Intro, game.state);
	}

	@Test
	public void pauseButtonBackKeyAndActivityPausePauseTheRun() {
		GameHost host = new GameHost();
		GameScreen game = host.run();
		// The pause button in the top-left corner.
		host.tap(20, 20);
		assertEquals(GameState.Paused, game.state);
		host.tap(227, 390); // Resume
		assertEquals(GameState.Running, game.state);
		// The back key also pauses a running game.
		host.activity.onBackPressed();
		assertEquals(GameState.Paused, game.state);
		host.tap(227, 390);
		// The activity's pause reaches the screen, which pauses the run.
		host.controller.pause();
		assertEquals(GameState.Paused, game.state);
		host.tap(407, 390); // Exit
		assertEquals(GameState.Intro, game.state);
	}
}
