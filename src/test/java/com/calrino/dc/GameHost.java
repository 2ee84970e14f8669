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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import standin.BillingStandIn;

/**
 * Plays the host's part for SampleGame under Robolectric: it starts the activity, draws the frames
 * and delivers touches given in 634x414 game coordinates.
 */
class GameHost {
	final SampleGame activity;
	final View view;
	final Bitmap screen = Bitmap.createBitmap(Var.SCREEN_WIDTH, Var.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);

	GameHost() {
		resetGameState();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		activity = Robolectric.buildActivity(SampleGame.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		frames(2); // splash, then loading hands over to the main menu
	}

	/**
	 * The game's static state outlives an activity; each host starts as a fresh install would.
	 */
	private static void resetGameState() {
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
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idle();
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

	Screen current() {
		return activity.getCurrentScreen();
	}

	static boolean playing(Music music) throws ReflectiveOperationException {
		Field player = music.getClass().getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(music)).isPlaying();
	}
}
