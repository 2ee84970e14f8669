/*
 * Holds data for one enemy: live is its current life, and liveOrig keeps the starting value that
 * the constructor copies from l.
 */
package com.calrino.dc;

import com.calrino.framework.Image;

public class Enemy {
	public float live;
	public float liveOrig;
	public Image img;
	public double distance;
	public int type;
	public boolean dead;
	public int attack;
	public int animY = 0;
	public Enemy(Image i, int d, float l, int att, boolean x, int t) {
		live = l;
		liveOrig = l;
		dead = x;
		img = i;
		distance = d;
		type = t;
		attack = att;
	}
}
