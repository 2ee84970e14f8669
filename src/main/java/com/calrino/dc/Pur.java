/*
 * Holds purchase state shared across the program as static fields: ownership and ad flags, the
 * chosen item type, action flags and fixed price strings for display.
 */
package com.calrino.dc;

public class Pur {

	public static boolean noAdsHave = false, adsDid = false;
	public static boolean item2Have = false, item3Have = false, item4Have = false;
	public static String item1Price = "";
	public static int itemType = 0;
	public static boolean itemAction = true;
	public static boolean possibleBuy = false;
	public static String price1 = "1,48\u20ac";
	public static String price2 = "0,98\u20ac";
	public static String price3 = "0,98\u20ac";
	public static String price4 = "1,98\u20ac";

}
