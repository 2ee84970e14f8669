/*
 * First screen to run: its first update loads splash.png as an ARGB8888 image into Assets.splash
 * and makes LoadingScreen current, passing on the stored context. Its paint and lifecycle hooks do
 * nothing. The render view asks for the current screen again after update, so the new screen
 * paints that same frame.
 */
package com.calrino.dc;

import android.content.Context;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics.ImageFormat;
import com.calrino.framework.Screen;

/**
 * Loads the splash image that LoadingScreen paints, then hands over to LoadingScreen.
 */
public class SplashLoadingScreen extends Screen {
	Context context;

	public SplashLoadingScreen(Game game, Context context) {
		super(game);
		this.context = context;
	}

	@Override
	public void update(float deltaTime) {
		Assets.splash = game.getGraphics().newImage("splash.png", ImageFormat.ARGB8888);
		game.setScreen(new LoadingScreen(game, context));
	}

	@Override
	public void paint(float deltaTime) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {

	}
}
