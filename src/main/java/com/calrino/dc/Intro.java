/*
 * Holds the six intro-screen hit rectangles that Hero tests its position against, plus an
 * accelerating counter capped at the screen height.
 */
package com.calrino.dc;

import android.graphics.Rect;

public class Intro {

	public int animatedIntroInt = 0;
	public double animatedIntroIntSpeed = 0;
	public boolean animatedIntroDone = false;
	
	public static Rect Rdoor;
	public static Rect Rexit;
	public static Rect Rhouse;
	public static Rect Rsmith;
	public static Rect Rmagic;
	public static Rect Rgym;
	
	public void init(){
		
		Rmagic = new Rect(60,80,130,220);
		Rgym = new Rect(150,250,260,350);
		Rsmith = new Rect(445,100,550,230);
		Rhouse = new Rect(470,260,600,350);
		Rdoor = new Rect(290,10,361,111);
		Rexit = new Rect(280,390,351,414);
	}
	
	
	public void animatedIntro(){
		
		// Speed grows by 3 per call, so the counter runs 3, 9, 18, 30 until it is clamped.
		animatedIntroIntSpeed += 3;
		animatedIntroInt += animatedIntroIntSpeed;
		
		if (animatedIntroInt >= Var.SCREEN_HEIGHT) {
			animatedIntroDone = true;
			animatedIntroInt = Var.SCREEN_HEIGHT;
		}
		
	}
	
}
