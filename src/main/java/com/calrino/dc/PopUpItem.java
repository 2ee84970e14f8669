/*
 * Holds one shop entry: its id, texts, upgrade type and amount, and the four resource costs that
 * PopUp charges. The constructor stores these and derives typeText from the type constant, falling
 * back to "xx" for any other value.
 */
package com.calrino.dc;

public class PopUpItem {

	public static final int itemHeight = 90;
	public int itemI, itemUpType, itemCost, ironCost, manaCost, goldCost, expCost, itemGold, itemCostType;
	public int scrollY = 0;
	/**
	 * Set by PopUp.deleteHave once this item's id is recorded as owned; nothing here clears it.
	 */
	public boolean deleted = false;
	public double itemUpValue;
	public String typeText, typeCostText, itemName, itemText, itemText2;

	public PopUpItem(int itemI, String itemName, int itemUpType, double itemUpValue, int ironCost, int manaCost, int goldCost, int expCost, String itemText, String itemText2) {
		this.itemI = itemI;
		this.itemName = itemName;
		this.itemText = itemText;
		this.itemText2 = itemText2;
		this.itemUpType = itemUpType;
		this.itemUpValue = itemUpValue;
		this.ironCost = ironCost;
		this.manaCost = manaCost;
		this.goldCost = goldCost;
		this.expCost = expCost;
		if (itemUpType == PopUp.SWORD) {
			typeText = "sword";
		} else if (itemUpType == PopUp.DEF) {
			typeText = "defense";
		} else if (itemUpType == PopUp.FIRE) {
			typeText = "fire";
		} else if (itemUpType == PopUp.LIGHT) {
			typeText = "lighting";
		} else if (itemUpType == PopUp.FIST) {
			typeText = "fist";
		} else {
			typeText = "xx";
		} 

	}

}
