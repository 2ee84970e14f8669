/*
 * Adds up counts of nine kinds of item in static counters and turns the largest count into a
 * bonus. doCheckBonus adds a count to the counter chosen by side and type. countBonus picks the
 * largest counter of at least 3 and starts a 20-tick timer. doBonus turns that count into a rating
 * label, and doBonus2 sets the kind label and a strength and passes them to Battle.doBonusAction.
 * bonusUpdate grows stringSize for the label and calls endBonus when the timer runs out, which
 * clears the counters and labels.
 */
package com.calrino.dc;

public class Bonus {
	/**
	 * Set only by doCheckBonus and cleared only by endBonus; bonusUpdate times out and grows the
	 * label only while it is true.
	 */
	public static boolean bonus = false;
	/**
	 * Set by doBonus2, and cleared there when a battle-only kind arrives outside Battle.gameState
	 * BATTLE.
	 */
	public static boolean bonusShow = false;
	/**
	 * Counters for the nine kinds, filled by doCheckBonus and zeroed by nullBonus. countBonus
	 * numbers them its own way: mana is type 0 there but t 1 on side 1.
	 */
	private static int bonusMana = 0;
	private static int bonusIron = 0;
	private static int bonusGold = 0;
	private static int bonusKey = 0;
	private static int bonusSword = 0;
	private static int bonusFist = 0;
	private static int bonusLight = 0;
	private static int bonusFire = 0;
	private static int bonusDefense = 0;
	/**
	 * Last side passed to doCheckBonus; nullBonus sets it to 3, which matches neither side 0 nor
	 * side 1.
	 */
	public static int side = 0;
	
	public static String bonusString = "";
	public static String bonusStringSub = "";
	public static int bonusValue = 0;
	
	//timer
	private static int maxTime = 20;
	/**
	 * Set to maxTime by countBonus and counted down by bonusUpdate.
	 */
	private static int time = 0;
	//bonus String size
	public static int stringSize = 0;
	/**
	 * Cap for stringSize; bonusUpdate raises stringSize by one per tick up to this value.
	 */
	private static int stringSizeMax = 10;
	
	/**
	 * t picks the kind and s the side. Side 1 maps t 0 to 4 onto light, mana, gold, fire and key,
	 * and side 0 onto sword, defense, iron, fist and key, so key is shared. Any other t or s only
	 * sets side and bonus.
	 */
	public static void doCheckBonus(int t, int count, int s){
		side = s;
		bonus = true;
		if(s == 1){
			if(t == 0){
				bonusLight = bonusLight + count;
			}
			if(t == 1){
				bonusMana = bonusMana + count;
			}
			if(t == 2){
				bonusGold = bonusGold + count;
			}
			if(t == 3){
				bonusFire = bonusFire + count;
			}
			if(t == 4){
				bonusKey = bonusKey + count;
			}
		}
		if(s == 0){
			if(t == 0){
				bonusSword = bonusSword + count;
			}
			if(t == 1){
				bonusDefense = bonusDefense + count;
			}
			if(t == 2){
				bonusIron = bonusIron + count;
			}
			if(t == 3){
				bonusFist = bonusFist + count;
			}
			if(t == 4){
				bonusKey = bonusKey + count;
			}
		}
	}
	
	/**
	 * Counters are not reset here, so counts from several doCheckBonus calls add up until
	 * nullBonus. The strict < keeps the earlier kind on a tie: mana 5 and gold 5 gives type 0.
	 */
	public static void countBonus(){
		time = maxTime;
		//find max
		stringSize = 0;
		int type = 0;
		int typeMax = 0;
		if(typeMax < bonusMana && bonusMana >= 3){
			type = 0;
			typeMax = bonusMana;
		}
		if(typeMax < bonusIron && bonusIron >= 3){
			type = 1;
			typeMax = bonusIron;
		}
		if(typeMax < bonusGold && bonusGold >= 3){
			type = 2;
			typeMax = bonusGold;
		}
		if(typeMax < bonusKey && bonusKey >= 3){
			type = 3;
			typeMax = bonusKey;
		}
		if(typeMax < bonusSword && bonusSword >= 3){
			type = 4;
			typeMax = bonusSword;
		}
		if(typeMax < bonusFist && bonusFist >= 3){
			type = 5;
			typeMax = bonusFist;
		}
		if(typeMax < bonusLight && bonusLight >= 3){
			type = 6;
			typeMax = bonusLight;
		}
		if(typeMax < bonusFire && bonusFire >= 3){
			type = 7;
			typeMax = bonusFire;
		}
		if(typeMax < bonusDefense && bonusDefense >= 3){
			type = 8;
			typeMax = bonusDefense;
		}
		// Example: key 5 beats mana 4, so doBonus(3, 5) runs, giving "great" and "bonus key".
		if(typeMax >= 3){
			doBonus(type, typeMax);
		}
	}
	
	/**
	 * A count of exactly 3 passes countBonus but sets no label and calls nothing here.
	 */
	public static void doBonus(int b, int co){
		if(co != 3){
			if(co == 4){
				bonusString = "nice";
				doBonus2(b, co);
			}else if(co == 5){
				bonusString = "great";
				doBonus2(b, co);
			}else if(co == 6){
				bonusString = "awesome";
				doBonus2(b, co);
			}else if(co == 7){
				bonusString = "mega";
				doBonus2(b, co);
			}else if(co > 7){
				bonusString = "super mega awesome";				
				doBonus2(b, co);
			}
		}
	}
	
	/**
	 * b uses countBonus numbering. c maps to bonusValue 1 for 4 or 5, 2 for 6 or 7, and 3 above 7,
	 * so key 5 gives bonusValue 1.
	 */
	public static void doBonus2(int b, int c){
		bonusShow = true;
		if(b == 0){
			bonusStringSub = "bonus mana";
		}else if(b == 1){
			bonusStringSub = "bonus iron";
		}else if(b == 2){
			bonusStringSub = "bonus gold";
		}else if(b == 3){
			bonusStringSub = "bonus key";
		}else if(b == 4){
			bonusStringSub = "bonus sword";
		}else if(b == 5){
			bonusStringSub = "bonus fist";
		}else if(b == 6){
			bonusStringSub = "bonus light";
		}else if(b == 7){
			bonusStringSub = "bonus fire";	
		}else if(b == 8){
			bonusStringSub = "bonus defense";	
		}
		if(c == 4 || c == 5){
			bonusValue = 1;
		}else if(c == 6 || c == 7){
			bonusValue = 2;
		}else if(c > 7){
			bonusValue = 3;
		}
		// Key, sword, fist, light and fire act only when Battle.gameState is BATTLE. Otherwise the
		// label is hidden.
		if(b == 3 || b == 4 || b == 5 || b == 6 || b == 7){ //only applied in game state BATTLE
			if(Battle.gameState == Var.BATTLE){
				Battle.doBonusAction(b, bonusValue);
			}else{
				bonusShow = false;
			}
		}else{
			Battle.doBonusAction(b, bonusValue);
		}
	}
	
	/**
	 * With false, only the counters and side are cleared, and the shown labels stay.
	 */
	public static void nullBonus(boolean complete){
		if(complete){
			bonusString = "";
			bonusStringSub = "";
			bonusValue = 0;
		}
		bonusMana = 0;
		bonusIron = 0;
		bonusGold = 0;
		bonusKey = 0;
		bonusSword = 0;
		bonusFist = 0;
		bonusLight = 0;
		bonusFire = 0;
		bonusDefense = 0;
		side = 3;
	}
	
	public static void endBonus(){
		nullBonus(true);
		bonus = false;
	}
	
	/**
	 * With time at 20 after countBonus, 20 ticks count it down to 0 and the 21st ends the bonus;
	 * while bonus is false, time keeps falling.
	 */
	public static void bonusUpdate(){
		if(time <= 0 && bonus){
			endBonus();
		}else{
			time--;
		}
		if(stringSize < stringSizeMax && bonus){
			stringSize++;
		}
	}
}
