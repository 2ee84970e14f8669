/*
 * Exercises the game's rules on a landscape screen under Robolectric, through the real screens and
 * the static state in Stats, Battle, Hero and Bonus. The tests cover puzzle matches and cascades,
 * smith purchases, battle damage and pushback, archer placement, doors, bonuses, saving and
 * loading, winning and losing, and background scrolling. Tests set those static fields directly
 * and read them back. Because the fields outlive a test, the setup rebuilds the host, the town and
 * the battle, and clears the carried-over flags first.
 */
package com.calrino.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.calrino.dc.GameScreen.GameState;
import com.calrino.framework.implementation.AndroidImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rules that the town and the run rest on, each group on the game's own classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class RulesTest {
	private GameHost host;
	private GameScreen game;
	private Battle battle;

	/**
	 * Each test starts in a fresh town with the battle loaded from the first enemy list and
	 * initialised.
	 */
	@Before
	public void loadTheGame() {
		host = new GameHost();
		game = host.town(); // loads the art, the saved stats and the vibrator
		battle = new Battle();
		battle.createList1();
		battle.init();
		// These are static and would otherwise keep a previous test's pending actions and earned
		// defense.
		Hero.doAttack = Hero.doFist = Hero.doFire = Hero.doLight = false;
		Stats.gameDefense = 0;
	}

	/**
	 * Runs updates while GameHost reports the board busy, capped at 500 so a board that never
	 * settles cannot hang the test. It then ends any bonus counted from matches the random start
	 * made on its own.
	 */
	private static Puzzle settledBoard() {
		Puzzle puzzle = new Puzzle();
		puzzle.init(0);
		for (int i = 0; i < 500 && GameHost.busy(puzzle); i++) {
			puzzle.update();
		}
		Bonus.endBonus();
		return puzzle;
	}

	@Test
	public void aTripleMatchesAndWhatFallsIntoANewTripleCascades() {
		Battle.gameState = 10;
		Puzzle puzzle = settledBoard();
		List<?> gems = puzzle.getGemsList();
		// Lays out eight rows of six digit codes, so the matches that follow are fixed rather than
		// random.
		GameHost.board(gems, "345345", "453453", "134534", "222345", "145453", "153534", "345345", "453453");
		puzzle.randomMax = 1; // new gems are swords, which do nothing outside a battle
		Gem fallsIntoTriple = GameHost.gem(gems, 0, 2);
		int iron = Stats.gameIron, defense = Stats.gameDefense;
		puzzle.doControl();
		// The match is marked with 1, while a gem above it that must fall is marked with 2.
		assertEquals(1, GameHost.gem(gems, 1, 3).excited);
		assertEquals(2, fallsIntoTriple.excited); // above the match: falls
		boolean cascaded = false;
		// Up to 100 frames are allowed for the falling gem to land and be marked as part of the
		// new triple.
		for (int i = 0; i < 100 && !cascaded; i++) {
			puzzle.update();
			cascaded = fallsIntoTriple.excited == 1;
		}
		assertTrue(cascaded);
		assertEquals(235, fallsIntoTriple.y); // landed on row 3
		// Twenty more frames let both matches clear and pay out before the totals are read.
		for (int i = 0; i < 20; i++) {
			puzzle.update();
		}
		assertEquals(iron + 3, Stats.gameIron);
		assertEquals(defense + 6, Stats.gameDefense);
	}

	@Test
	public void aMissIsUndoneAndTheLastColumnAndBottomRowNeverMatch() {
		Puzzle puzzle = settledBoard();
		List<?> gems = puzzle.getGemsList();
		GameHost.board(gems, "134513", "345134", "451345", "513451", "134513", "345134", "451345", "513451");
		Gem first = GameHost.gem(gems, 0, 3);
		puzzle.doMove(19, 31, 235, 50, 0, 2, 0); // row 3 one cell left
		puzzle.doControl();
		// No match formed, so doControl returns the moved gem to where it started, at x 31 and y
		// 235.
		assertEquals(31, first.x);
		assertEquals(235, first.y);

		// This board is built so that its only lines run along the last column and the bottom row.
		GameHost.board(gems, "454543", "545453", "454543", "545454", "454545", "345454", "354545", "311145");
		puzzle.doControl();
		for (Object gem : gems) {
			assertEquals(0, ((Gem) gem).excited);
		}
	}

	@Test
	public void purchasesNeedEveryResourceAndPayForTheirStat() {
		PopUp popup = game._popup;
		Stats.statsIron = 50;
		Stats.statsGold = 30;
		Stats.statsMana = 0;
		Stats.statsExp = 0;
		double sword = Stats.attackSword, defense = Stats.defense;
		// The costs equal the stock exactly, so iron and gold both drop to 0 and the item id 300
		// is recorded as owned.
		popup.doItemAction(PopUp.SWORD, 0.4, 50, 0, 30, 0, 300); // exactly enough
		assertEquals(0, Stats.statsIron);
		assertEquals(0, Stats.statsGold);
		assertEquals(sword + 0.4, Stats.attackSword, 1e-9);
		assertEquals("300", popup.alreadyHave);
		assertFalse(popup.checkItem);
		// Only the item with id 300 is removed from the smith list.
		for (Object item : popup.getSmithList()) {
			assertEquals(((PopUpItem) item).itemI == 300, ((PopUpItem) item).deleted);
		}

		Stats.statsIron = 500;
		// With gold at 30 and a cost of 5 this would be affordable, but the gold is already spent,
		// so the purchase fails.
		popup.doItemAction(PopUp.DEF, 1, 100, 0, 5, 0, 351); // gold short
		assertTrue(popup.checkItem);
		assertTrue(popup.errorNoMoney);
		assertEquals(500, Stats.statsIron);
		assertEquals(defense, Stats.defense, 1e-9);
		assertEquals("300", popup.alreadyHave);
	}

	@Test
	public void matchesDamageOnlyInBattleAndAttacksPushTheHeroBack() {
		Enemy jelly = Battle.enemyList.get(0);
		Stats.attackSword = 0.5;
		Stats.attackFist = 0.7;
		Stats.magicLight = 0.3;
		Stats.magicFire = 0.9;
		Battle.gameState = 10;
		// State 10 is outside the battle, so the jelly keeps its 3 life.
		Battle.doAction(0, 1, 0);
		assertEquals(3, jelly.live, 1e-5);
		Battle.gameState = 11;
		Battle.doAction(0, 1, 0); // sword
		Battle.doAction(3, 1, 0); // fist
		Battle.doAction(0, 1, 1); // light
		Battle.doAction(3, 1, 1); // fire
		// 3 minus the four attacks, 0.5 + 0.7 + 0.3 + 0.9 = 2.4, leaves 0.6.
		assertEquals(0.6, jelly.live, 1e-5);

		Hero.centerY = 200;
		// A defense match knocks the jelly back to 401, lifts the hero by 1 and adds 2 to
		// gameDefense.
		Battle.doAction(1, 1, 0); // defense
		assertEquals(401, jelly.distance, 1e-9);
		assertEquals(199, Hero.centerY, 1e-9);
		assertEquals(2, Stats.gameDefense);

		Stats.defense = 0.1;
		// Ninety frames are enough for the jelly to strike once, using up the stored defense.
		for (int i = 0; i < 90; i++) {
			battle.update();
		}
		assertEquals(199 + 10 - 2.1, Hero.centerY, 1e-9); // the jelly's attack of 10, less defense
		assertEquals(0, Stats.gameDefense);
		Stats.defense = 20;
		for (int i = 0; i < 90; i++) {
			battle.update();
		}
		assertEquals(199 + 10 - 2.1, Hero.centerY, 1e-9); // defense never pulls forward

		Battle.enemyAttacking = 4; // the elf, with its archer behind
		Battle.gameState = 10;
		Battle.distance = 1600;
		Hero.centerY = 300;
		for (int i = 0; i < 60; i++) {
			battle.update();
		}
		// Over 60 frames at distance 1600 the hero is pushed from 300 to 305.
		assertEquals(305, Hero.centerY, 1e-9);
	}

	@Test
	public void everyArcherStandsBehindTheFoeItBacks() {
		Runnable[] lists = { battle::createList1, battle::createList2, battle::createList3, battle::createList4,
				battle::createList5 };
		// Each list is built in turn, and the check applies only to archers.
		for (Runnable list : lists) {
			list.run();
			for (int i = 1; i < Battle.enemyList.size(); i++) {
				Enemy archer = Battle.enemyList.get(i);
				double before = Battle.enemyList.get(i - 1).distance;
				// An archer must stand after the enemy before it and at most 100 further back.
				assertTrue(archer.type != Battle.ARCHER || archer.distance > before && archer.distance <= before + 100);
			}
		}
	}

	@Test
	public void keysOpenDoors() {
		Battle.enemyAttacking = 3;
		Enemy door = Battle.enemyList.get(3);
		Battle.gameState = 11;
		Stats.score = 0;
		Battle.doAction(0, 1, 0); // a sword does nothing to a door
		Battle.doAction(4, 1, 0);
		Battle.doAction(4, 1, 1); // keys from either board
		Battle.gameState = 10;
		Battle.doAction(4, 1, 0); // outside the battle: nothing
		// The sword and the out-of-battle key leave the door unharmed, while the two in-battle
		// keys remove 2 of its 3 life.
		assertEquals(1, door.live, 1e-5);
		Battle.gameState = 11;
		Battle.doAction(4, 1, 0);
		assertTrue(door.dead);
		assertSame(Assets.BMdoorOpen, door.img);
		assertEquals(4, Battle.enemyAttacking);
		// 5 × 15 + 3 × 150 = 525 is the score the test expects.
		assertEquals(5 * 15 + 3 * 150, Stats.score, 1e-9);

		Battle.enemyAttacking = 10; // a door of 6
		// A bonus of 6 keys opens this door in one call.
		Battle.doBonusAction(3, 6);
		assertTrue(Battle.enemyList.get(10).dead);
		assertEquals(11, Battle.enemyAttacking);
	}

	@Test
	public void bonusesCountAcrossMatchesAndPayFromFour() {
		Battle.gameState = 10;
		Stats.gameMana = 0;
		Bonus.endBonus();
		// A single three-match only records the bonus; the call to countBonus pays out.
		Bonus.doCheckBonus(1, 3, 1);
		Bonus.countBonus();
		assertEquals(0, Stats.gameMana); // three pay nothing
		// Two more matches of the same kind are added to the count before it is paid.
		Bonus.doCheckBonus(1, 1, 1);
		Bonus.doCheckBonus(1, 1, 1);
		Bonus.countBonus();
		assertEquals("great", Bonus.bonusString);
		assertEquals("bonus mana", Bonus.bonusStringSub);
		assertEquals(1, Stats.gameMana);

		Bonus.endBonus();
		Bonus.doCheckBonus(2, 7, 0); // iron 7 ties gold 7: iron comes first
		Bonus.doCheckBonus(2, 7, 1);
		Bonus.countBonus();
		assertEquals("bonus iron", Bonus.bonusStringSub);
		assertEquals(2, Bonus.bonusValue);

		Enemy jelly = Battle.enemyList.get(0);
		Stats.attackSword = 0.5;
		Bonus.endBonus();
		Bonus.doCheckBonus(0, 8, 0);
		// With gameState at 10 the sword bonus neither shows nor hits.
		Bonus.countBonus(); // swords outside the battle: hidden, no damage
		assertFalse(Bonus.bonusShow);
		assertEquals(3, jelly.live, 1e-5);
		Battle.gameState = 11;
		Bonus.countBonus();
		// Once the battle is entered, the same pending bonus takes 1.5 from the jelly's 3.
		assertEquals(1.5, jelly.live, 1e-5);

		// After 21 updates the bonus has ended and its text is cleared.
		for (int i = 0; i < 21; i++) {
			Bonus.bonusUpdate();
		}
		assertFalse(Bonus.bonus);
		assertEquals("", Bonus.bonusString);
	}

	@Test
	public void savedProgressLoadsIntoTheNextTown() {
		Stats.statsGold = 12;
		Stats.statsMana = 56;
		Stats.attackSword = 1.5;
		Stats.defense = 2.5;
		Stats.level = 3;
		Stats.allKills = 9;
		Stats.score = 500;
		game._popup.alreadyHave = "300201";
		game.doSaveGame();
		// Zeroed so that the values read back can only come from the saved preferences.
		Stats.statsGold = Stats.statsMana = Stats.level = Stats.allKills = Stats.maxScore = 0;
		Stats.attackSword = Stats.defense = 0;

		// Building a new screen reloads the saved stats, and the saved score comes back as
		// maxScore.
		GameScreen next = new GameScreen(host.activity, host.activity, 0);
		assertEquals(12, Stats.statsGold);
		assertEquals(56, Stats.statsMana);
		assertEquals(1.5, Stats.attackSword, 1e-9);
		assertEquals(2.5, Stats.defense, 1e-9);
		assertEquals(3, Stats.level);
		assertEquals(9, Stats.allKills);
		assertEquals(500, Stats.maxScore);
		assertEquals("300201", next._popup.alreadyHave);

		Stats.score = 10; // a lower score keeps the best
		next.doSaveGame();
		// The preferences file named calrinoDC must keep the best score, 500.
		SharedPreferences prefs = host.activity.getSharedPreferences("calrinoDC", Context.MODE_PRIVATE);
		assertEquals(500, prefs.getInt("statsScore", 0));
	}

	@Test
	public void aWinPast100000FreesThePrincessAndALossKeepsTheHigherLevel() {
		game = host.run();
		Stats.score = 200000;
		// A score of 200000 is past the 100000 threshold, so killing the last foe ends in Finish
		// with the princess freed.
		host.killLastFoe(game);
		assertEquals(GameState.Finish, game.state);
		assertTrue(Hero.princess);
		assertTrue(Stats.maxScore >= 200000);
		// Taps the finish screen so the host can start another run.
		host.tap(317, 390);

		Stats.level = 3;
		game = host.run();
		// Moving the hero down to 430 loses the run within two frames.
		Hero.centerY = 430;
		host.frames(2);
		assertEquals(GameState.GameOver, game.state);
		assertEquals(3, Stats.level); // training does not lower it
	}

	@Test
	public void theBackgroundScrollsOnATallScreenAndA414HighImageStaysPut() {
		Background background = new Background();
		// An image 614 high on a screen 828 high gives the background room to scroll.
		Assets.BMbg = Assets.BMcloud = Assets.BMcloud2 = new AndroidImage(Bitmap.createBitmap(634, 614, Bitmap.Config.ARGB_8888));
		background.update(634, 828, 0, 0, 0, 500);
		// The expected offset is 500 / 414 / 200 × 500, about 3.019.
		assertEquals(500f / 414 / 200 * 500, background.centerY, 0.001f);

		Assets.BMbg = Assets.BMcloud = Assets.BMcloud2 = new AndroidImage(Bitmap.createBitmap(634, 414, Bitmap.Config.ARGB_8888));
		// An image exactly 414 high stays put at fixed offsets of 40 and −80.
		background.update(634, 828, 0, 0, 0, 500);
		assertEquals(40, background.centerY, 0);
		assertEquals(-80, background.center2Y, 0);
	}
}
