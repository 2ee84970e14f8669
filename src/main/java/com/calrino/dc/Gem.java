/*
 * Holds data for one gem: initx and inity keep the constructor's position while x and y may
 * change; size, fallSpeed and value have defaults.
 */
package com.calrino.dc;

public class Gem {
	public int x;
	public int y;
	public int i;
	public int type;
	public int size = 50;
	public int excited = 0;
	public int initx;
	public int inity;
	public int fallSpeed = 20;
	public int value = 1;
	public boolean falling = false;
	
	public Gem(int ii, int xx, int yy, int typee, int ex) {
		i = ii;
		x = xx;
		initx = xx;
		y = yy;
		inity = yy;
		type = typee;
		excited = ex;
	}

}
