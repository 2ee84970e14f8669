/*
 * What a screen reaches through its game: audio, input, graphics and screen switching, plus
 * toasts, rating, purchases and ad display.
 */
package com.calrino.framework;

public interface Game {

	public Audio getAudio();

	public Input getInput();

	public Graphics getGraphics();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public void doToast(int type);

	public void doRate();

	public void doBuy(String item);

	public void onAdVisible();

	public void onAdInvisible();

	public void onIntShow();
}
