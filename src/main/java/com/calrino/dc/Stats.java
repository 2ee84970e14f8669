/*
 * Game-wide statistics held in static fields, so every class reads and writes one shared copy;
 * init and update do nothing.
 */
package com.calrino.dc;

public class Stats {

	public static int statsGold = 0;
	public static int statsExp = 0;
	public static int statsIron = 0;
	public static int statsMana = 0;

	/**
	 * The game-prefixed counters are kept apart from the stats- and all-prefixed ones, giving
	 * separate sets of gold, experience, iron and mana.
	 */
	public static int gameGold = 0;
	public static int gameExp = 0;
	public static int gameEmpty = 0;
	public static int gameIron = 0;
	public static int gameMana = 0;
	public static int gameDefense = 0;

	public static int statsScore = 0;
	/**
	 * Combat values are doubles, starting at 5 except defense at 1.
	 */
	public static double attackSword = 5;
	public static double attackFist = 5;
	public static double defense = 1;
	public static double magicLight = 5;
	public static double magicFire = 5;
	public static double allMeters = 0;
	public static int allKills = 0;
	public static int allExp = 0;
	public static int allGold = 0;
	public static int allIron = 0;
	public static int allMana = 0;
	public static int level = 0;
	public static double score = 0;
	public static int maxScore = 0;

	public void init() {

	}

	public void update() {

	}

}
