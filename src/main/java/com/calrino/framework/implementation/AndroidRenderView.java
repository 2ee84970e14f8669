package com.calrino.framework.implementation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.calrino.framework.Game;

/**
 * Runs the game loop on the UI thread: every draw updates and paints the current screen, shows
 * the frame buffer scaled to the view and asks for the next frame.
 */
public class AndroidRenderView extends View {
	Game game;
	Bitmap frameBuffer;
	Rect dstRect = new Rect();
	long startTime = System.nanoTime();

	public AndroidRenderView(Context context, Game game, Bitmap frameBuffer) {
		super(context);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
		startTime = System.nanoTime();
		game.getCurrentScreen().update(deltaTime);
		// update may have switched screens; the screen now current paints the frame
		game.getCurrentScreen().paint(deltaTime);
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
		invalidate();
	}
}
