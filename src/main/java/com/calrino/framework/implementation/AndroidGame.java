/*
 * Android activity that owns the game's services and the current screen. onCreate builds one
 * frame-buffer bitmap that both the render view and the graphics use, so everything a screen draws
 * lands in what the view shows. Screens change only through setScreen, which pauses and disposes
 * the old screen first. Activity pause and resume go to whichever screen is current. Purchases set
 * static Pur flags that game code reads, and ad calls go to the ads object built on the same
 * layout as the render view.
 */
package com.calrino.framework.implementation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calrino.dc.Pur;
import com.calrino.dc.Var;
import com.calrino.framework.Audio;
import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Input;
import com.calrino.framework.Screen;

import standin.AdStandIn;
import standin.BillingStandIn;

/**
 * The activity behind the game: it creates the frame buffer, the render view, graphics, audio and
 * input, and starts with the screen that getInitScreen returns.
 */
public abstract class AndroidGame extends Activity implements Game, SensorEventListener {
	Graphics graphics;
	Audio audio;
	Input input;
	Screen screen;
	AdStandIn ads;
	BillingStandIn billing = new BillingStandIn();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sized in game units rather than device pixels; the render view stretches it to its own
		// size on each frame.
		Bitmap frameBuffer = Bitmap.createBitmap(Var.SCREEN_WIDTH, Var.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		AndroidRenderView renderView = new AndroidRenderView(this, this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, Var.SCREEN_WIDTH, Var.SCREEN_HEIGHT);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(renderView);
		ads = new AdStandIn(this, layout);
		// Set before setContentView, because the view's first draw calls update on the current
		// screen. The services are built first, so the screen can use them.
		screen = getInitScreen();
		setContentView(layout);
	}

	public abstract Screen getInitScreen();

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		screen.pause();
		// Disposes only when the activity is closing; a plain pause keeps the screen for onResume.
		if (isFinishing()) {
			screen.dispose();
		}
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed before the new one is resumed and stored as
		// current.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public void doToast(int type) {
		// Only type 1 shows a message; any other type does nothing.
		if (type == 1) {
			Toast.makeText(this, "Do you enjoy the game? Please rate it!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void doRate() {
		// Opens the store details page for this package through a market: URI; MenuTest expects
		// the id com.calrino.dc.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	/**
	 * Asks billing for "item1".."item4"; a paid purchase that the buy menu started grants the item.
	 */
	@Override
	public void doBuy(String item) {
		// Returns here with every Pur flag untouched; unpaidPurchaseGrantsNothing relies on
		// itemType staying 0.
		if (!Pur.possibleBuy || !billing.purchase(item)) {
			return;
		}
		// The last character picks the item: "item3" gives '3' - '0' = 3.
		Pur.itemType = item.charAt(item.length() - 1) - '0';
		Pur.itemAction = true;
		// Item 1 removes ads, so the banner is hidden at once as well as flagged.
		if (Pur.itemType == 1) {
			Pur.noAdsHave = true;
			ads.hideBanner();
		} else if (Pur.itemType == 2) {
			Pur.item2Have = true;
		} else if (Pur.itemType == 3) {
			Pur.item3Have = true;
		} else if (Pur.itemType == 4) {
			Pur.item4Have = true;
		}
		// Cleared, so the next purchase needs the buy menu to set it again; a repeated call grants
		// nothing.
		Pur.possibleBuy = false;
	}

	@Override
	public void onAdVisible() {
		ads.showBanner();
	}

	@Override
	public void onAdInvisible() {
		ads.hideBanner();
	}

	@Override
	public void onIntShow() {
		ads.showInterstitial();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}
}
