package com.calrino.dc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calrino.framework.Music;
import com.calrino.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.BillingStandIn;

/**
 * Plays the host's part for SampleGame under Robolectric: it starts the activity, draws the frames
 * and delivers touches given in 634x414 game coordinates.
 */
class GameHost {
	final ActivityController<SampleGame> controller;
	final SampleGame activity;
	final View view;
	private final Bitmap frameBuffer;
	final Bitmap screen = Bitmap.createBitmap(Var.SCREEN_WIDTH, Var.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);

	GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		try {
			resetGameState();
			controller = Robolectric.buildActivity(SampleGame.class).setup();
			activity = controller.get();
			ViewGroup content = activity.findViewById(android.R.id.content);
			view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
			Field field = view.getClass().getDeclaredField("frameBuffer");
			field.setAccessible(true);
			frameBuffer = (Bitmap) field.get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		frames(2); // splash, then loading hands over to the main menu
	}

	/**
	 * The game's static state outlives an activity; each host starts as a fresh install would.
	 */
	private static void resetGameState() throws ReflectiveOperationException {
		Var.mute = false;
		MainMenuScreen.rated = 0;
		Pur.noAdsHave = Pur.adsDid = Pur.item2Have = Pur.item3Have = Pur.item4Have = Pur.possibleBuy = false;
		Pur.itemType = 0;
		Pur.itemAction = true;
		BillingStandIn.answerPaid = false;
		PopUp lists = new PopUp();
		lists.getSmithList().clear();
		lists.getGymList().clear();
		lists.getMagicList().clear();
		Battle.enemyAttacking = 0;
		Battle.distance = 0;
		Battle.gameState = 16;
		Hero.gameState = 16;
		screenField("popUp").setInt(null, 0);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.getRootView().draw(new Canvas(screen));
			if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.LEGACY) {
				// the legacy canvas keeps a text record of every draw on a bitmap; left to grow, it
				// slows each frame down
				shadowOf(frameBuffer).setDescription("");
				shadowOf(screen).setDescription("");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / (float) Var.SCREEN_WIDTH,
				y * view.getHeight() / (float) Var.SCREEN_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	GameScreen town() {
		tap(227, 280);
		return (GameScreen) current();
	}

	/**
	 * Walks from the town's start to the door, plays, and waits until both boards have settled and their bonus is over.
	 */
	GameScreen run() {
		GameScreen game = current() instanceof GameScreen ? (GameScreen) current() : town();
		tap(300, 50);
		frames(30);
		tap(317, 320);
		for (int i = 0; i < 300 && (game.state != GameScreen.GameState.Running || busy(game._puzzleLeft)
				|| busy(game._puzzleRight)); i++) {
			frames(1);
		}
		frames(25);
		return game;
	}

	/**
	 * Kills the run's last foe and plays on until the run ends.
	 */
	void killLastFoe(GameScreen game) {
		Battle.enemyAttacking = Battle.enemyList.size() - 1;
		Battle.enemyList.get(Battle.enemyAttacking).live = 0;
		for (int i = 0; i < 300 && game.state == GameScreen.GameState.Running; i++) {
			frames(1);
		}
	}

	static boolean busy(Puzzle puzzle) {
		return !puzzle.started || puzzle.blocked || puzzle.waitingDown || puzzle.mustCheck;
	}

	/**
	 * Sets the left board's gem types, one string of six digits a row, top row first.
	 */
	static void board(java.util.List<?> gems, String... rows) {
		for (Object o : gems) {
			Gem gem = (Gem) o;
			gem.type = rows[(gem.y - 85) / 50].charAt((gem.x - 31) / 50) - '0';
		}
	}

	static Gem gem(java.util.List<?> gems, int column, int row) {
		for (Object o : gems) {
			Gem gem = (Gem) o;
			if (gem.x == 31 + 50 * column && gem.y == 85 + 50 * row) {
				return gem;
			}
		}
		throw new AssertionError("no gem at " + column + "," + row);
	}

	static Field screenField(String name) throws ReflectiveOperationException {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static int popUp() throws ReflectiveOperationException {
		return screenField("popUp").getInt(null);
	}

	View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	Screen current() {
		return activity.getCurrentScreen();
	}

	static boolean playing(Music music) throws ReflectiveOperationException {
		Field player = music.getClass().getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(music)).isPlaying();
	}
}
