/*
 * Builds three shop catalogs of PopUpItem entries (smith, gym, magic), sorts them, and handles
 * buying. doItemAction checks the player's iron, mana, gold and experience in Stats;
 * doItemActionChecked then takes the costs, raises one Stats value and records the item id, and
 * deleteHave flags every item whose id is recorded as owned. The catalogs are static, so every
 * instance shares them, while the owned-ids string and status flags belong to each instance. init
 * must run before the lists are read, because it fills them and then sorts them.
 */
package com.calrino.dc;

import java.util.ArrayList;
import java.util.Collections;

public class PopUp {

	/**
	 * The three catalogs are static, so every PopUp instance reads and fills the same lists, and
	 * each call to a create method appends all its entries again.
	 */
	private static ArrayList<PopUpItem> smithList = new ArrayList<PopUpItem>();
	private static ArrayList<PopUpItem> magicList = new ArrayList<PopUpItem>();
	private static ArrayList<PopUpItem> gymList = new ArrayList<PopUpItem>();
	/**
	 * Holds the three-character id chunk that deleteHave is currently matching.
	 */
	private String oneItem;

	/**
	 * Upgrade types: doItemActionChecked uses them to choose which Stats value an item raises, and
	 * PopUpItem uses them to choose its type label.
	 */
	public static final int SWORD = 0;
	public static final int DEF = 1;
	public static final int FIRE = 2;
	public static final int LIGHT = 3;
	public static final int FIST = 4;
	
	/**
	 * Ids of bought items joined as text. doItemActionChecked appends to it and deleteHave reads
	 * it back in fixed three-character steps, so every id must have exactly three digits, as all
	 * the catalog ids here do.
	 */
	public String alreadyHave = "";
	/**
	 * checkItem is set while a purchase is processed and stays true when the purchase is refused;
	 * errorNoMoney is set when a cost exceeds the player's stock.
	 */
	public boolean checkItem = false;
	public boolean errorNoMoney = false;
	public boolean buyPopUp = false;
	
	/**
	 * The lists are filled first and sorted afterwards, so the sorted order covers every entry.
	 */
	public void init() {
		createSmithList();
		createGymList();
		createMagicList();

		doNewOrder();
	}

	/**
	 * PopUpItem takes the id, name, type and upgrade amount, then the iron, mana, gold and
	 * experience costs, then two description lines. For example, Soul Reaper costs 50 iron and 30
	 * gold and adds 0.4 to Stats.attackSword.
	 */
	public void createSmithList() {
		smithList.add(new PopUpItem(300, "Soul Reaper", SWORD, 0.4, 50, 0, 30, 0,
				"This blade is said to have been created to", "slay the Wyrm of the Blighted Lands."));
		smithList.add(new PopUpItem(301, "Ragespike", SWORD, 0.6, 140, 0, 35, 0,
				"A distinctive dagger, inlaid with moonstone.", ""));
		smithList.add(new PopUpItem(302, "Replica Guardian", SWORD, 0.4, 220, 0, 40, 100,
				"A battered sword, engraved with runes of", "justice."));
		smithList.add(new PopUpItem(303, "Cold-Forget Claymore", SWORD, 0.5, 300, 0, 50, 300,
				"A finely crafted sword, engraved with the", "holy symbol of a war god."));
		smithList.add(new PopUpItem(304, "Skeletal Warblade", SWORD, 0.3, 320, 0, 55, 500,
				"This sword is said to have once belonged to", "a forgotten god of war."));
		smithList.add(new PopUpItem(305, "Spiteblade", SWORD, 0.3, 320, 0, 70, 700,
				"A masterwork blade, engraved with the holy", "symbol of a war god."));
		smithList.add(new PopUpItem(307, "Greatsword of Secrecy", SWORD, 0.3, 350, 0, 80, 900,
				"This finely crafted dagger is said to lead", "the one who wields it to wealth and glory."));
		smithList.add(new PopUpItem(310, "Savagery", SWORD, 0.4, 400, 10, 100, 1500,
				"A distinctive sword, inlaid with diamond.", ""));
		smithList.add(new PopUpItem(311, "Deathbringer", SWORD, 0.5, 410, 10, 110, 2000, 
				"This masterwork dagger was taken from", "the hoard of the dragon Sinabi."));
		smithList.add(new PopUpItem(313, "Thirsty Mithril Sabre", SWORD, 0.6, 440, 10, 120, 2600,
				"This sword was taken from the crypt", "of the lich Amudes."));
		// This DEF entry sits among the swords but is still a smith item; the sort in doNewOrder
		// decides where it ends up.
		smithList.add(new PopUpItem(357, "Justice", DEF, 0.7, 470, 20, 140, 3000,
				"This distinctive shield was taken from the", "Shrine of Mighty Necromancy."));
		smithList.add(new PopUpItem(314, "Baneful Iron Mageblade", SWORD, 0.7, 500, 50, 160, 3500,
				"An ornate sword, wrapped in copper wire.", ""));
		smithList.add(new PopUpItem(315, "Nethersblade", SWORD, 0.8, 510, 70, 150, 4000, 
				"This longsword was created by", "the dwarves of the great realm of Kibaraz."));
		smithList.add(new PopUpItem(316, "Oathbreaker", SWORD, 2, 600, 100, 200, 5000, 
				"This ornate sword once belonged to", "the half-orc warrior Thenila."));

		smithList.add(new PopUpItem(351, "Prime Barricade", DEF, 1, 100, 0, 5, 0,
				"A finely crafted armor, engraved with", "geometric patterns."));
		smithList.add(new PopUpItem(353, "The Keeper", DEF, 1.2, 120, 0, 30, 100,
				"This powerful armor is said to protect its", "wearer from the song of a siren."));
		smithList.add(new PopUpItem(354, "Guard of Leviathan", DEF, 1.3, 150, 20, 60, 500,
				"This magic armor was created by a goddess", "of war for her most loyal warrior."));
		smithList.add(new PopUpItem(355, "Faithkeeper", DEF, 2, 120, 40, 70, 1300,
				"A masterwork shield, engraved with runes", "of protection."));
		smithList.add(new PopUpItem(356, "Shepherd of Banished", DEF, 4.5, 300, 60, 100, 2000,
				"A masterwork shield, inlaid with platinum.", ""));
	}

	/**
	 * Gym entries mostly raise fist attack; the two DEF entries raise Stats.defense instead.
	 */
	public void createGymList() {
		gymList.add(new PopUpItem(400, "BOOST YOUR POWER", FIST, 0.4, 0, 0, 50, 0,
				"Slam, toss, throw, and chop your way to more", "power."));
		gymList.add(new PopUpItem(401, "BOOSTING TRAINING", FIST, 0.6, 0, 0, 100, 100,
				"These training routines will boost your", "metabolism, fast!"));
		gymList.add(new PopUpItem(402, "BODY RECONSTRUCTION", FIST, 0.3, 0, 0, 140, 150,
				"A well-rounded muscle-building training.", ""));
		gymList.add(new PopUpItem(403, "BUILD HUGE LEGS", DEF, 1.5, 0, 0, 180, 1000,
				"A standard, but effective, leg-building", "training."));
		
		gymList.add(new PopUpItem(404, "PUSH-UP PULL-UP", FIST, 0.4, 0, 0, 230, 300,
				"Two exercises your body really needs.", ""));
		gymList.add(new PopUpItem(405, "OLD-SCHOOL MUSCLE", FIST, 0.5, 0, 0, 240, 340,
				"Your standard, but effective, power", "gathering training."));
		gymList.add(new PopUpItem(406, "GET BURNED", FIST, 0.5, 12, 0, 250, 400,
				"In a good way...", ""));
		gymList.add(new PopUpItem(407, "HOLD YOUR POSITION", DEF, 2.5, 20, 270, 5, 2000,
				"Building size can be as simple as making", "sets last longer."));
		gymList.add(new PopUpItem(408, "HIGH POWERED", FIST, 0.6, 30, 30, 300, 500,
				"A training for speed, power, and strength.", ""));
		gymList.add(new PopUpItem(409, "MUSCLE MISSION", FIST, 0.8, 50, 25, 340, 700,
				"Get ripped with this intense training.", ""));
		
		gymList.add(new PopUpItem(410, "INSANE STRENGTH", FIST, 1.2, 70, 20, 350, 1000,
				"Build muscle and strength at the same time.", ""));
		gymList.add(new PopUpItem(411, "TARGET YOUR TRIS", FIST, 2.2, 100, 30, 400, 3000,
				"Few clicks to bigger arms.", ""));
	}
	/**
	 * Magic entries raise fire or lighting magic, except the 250-range entries, which raise
	 * defense.
	 */
	public void createMagicList() {

		magicList.add(new PopUpItem(200, "Burning Scroll", FIRE, 0.6, 0, 50, 40, 0,
				"This scroll once belonged to the halfling", "adventurer Ecin Sporte."));
		magicList.add(new PopUpItem(201, "Thunder", LIGHT, 0.5, 0, 70, 40, 0,
				"Let\"s taste great power of thunderstorm.", ""));
		magicList.add(new PopUpItem(202, "Flaming Hammer", FIRE, 0.4, 100, 100, 60, 100,
				"This spell also repels small insects when", "used."));
		magicList.add(new PopUpItem(203, "Salve of Alter Fire", FIRE, 0.5, 0, 120, 60, 200,
				"This spell also grants the magical ability", "to locate taverns."));
		magicList.add(new PopUpItem(204, "Red Shuriken", FIRE, 0.6, 0, 150, 80, 240,
				"Great fire spell that brings fire from hell", "to your hands."));
		
		magicList.add(new PopUpItem(205, "Thundering Scroll", LIGHT, 0.4, 0, 170, 90, 300,
				"This old scroll also grants the magical", "ability to speak with toads."));
		magicList.add(new PopUpItem(206, "Firewall", FIRE, 0.7, 0, 200, 100, 360,
				"This spell also grants the magical ability", "to mend broken tankards."));
		magicList.add(new PopUpItem(207, "Touch of Electricity", LIGHT, 0.6, 0, 210, 100, 390,
				"This hazel wand also shivers when vampires", "are near."));
		magicList.add(new PopUpItem(208, "Electrical Mace", LIGHT, 0.7, 100, 240, 100, 500,
				"This bubbling serum smells tart.", ""));
		magicList.add(new PopUpItem(209, "Storm-forged Wand", LIGHT, 0.8, 270, 2, 120, 550,
				"This thin willow wand also grants the", "ability to move without leaving any trace."));
		
		magicList.add(new PopUpItem(210, "Scroll of Inferno", FIRE, 0.8, 0, 300, 140, 640,
				"This spell also grants the magical ability", "to untie knots from up to five feet away."));
		magicList.add(new PopUpItem(211, "Human Torch", LIGHT, 1.2, 10, 340, 160, 790,
				"A white admixture, contained in a", "cylindrical bottle."));
		magicList.add(new PopUpItem(212, "Voice of the Phoenix", FIRE, 1.4, 10, 370, 170, 1000,
				"This spell once was found by the legendary", "enchanter Narvi."));
		magicList.add(new PopUpItem(213, "Thundering Wand", LIGHT, 2, 110, 400, 200, 2000,
				"This wand was created by the legendary", "halfling artificer Drichye Warre."));
		magicList.add(new PopUpItem(214, "Tiara of Burning View", FIRE, 2, 0, 500, 200, 1500,
				"This item was taken from the Dark Vaults of", "Beha the Ghastly."));
	
		magicList.add(new PopUpItem(250, "Victor's Shield", DEF, 1.4, 70, 20, 5, 0,
				"This magical armor was created by the great", "dwarf armorer Victor Vindeson."));
		magicList.add(new PopUpItem(251, "Spiritual Vest", DEF, 2, 120, 70, 50, 100,
				"A vest, painted with an unknown coat of arms.", ""));
		magicList.add(new PopUpItem(252, "Barbarian's Orb", DEF, 2.2, 100, 120, 150, 500,
				"Great orb engraved with the holy symbol", "of a war god."));
		magicList.add(new PopUpItem(253, "Hatchet of Mud Aura", DEF, 2.8, 0, 200, 200, 1300,
				"A magical armor, engraved with runes of ", "strength."));
		
		magicList.add(new PopUpItem(254, "Agile Gnomes' Shield", DEF, 5, 300, 500, 300, 2200,
				"This finely crafted armor is said to protect", "its wearer from the gaze of a basilisk."));
	}

	public void deleteHave() {
		// Fewer than three characters cannot hold a whole id, so nothing is marked.
		if (alreadyHave.length() < 3) {
			return;
		}
		// alreadyHave holds the owned item ids, three digits each
		for (int e = 0; e < (alreadyHave.length() / 3); e++) {

			oneItem = alreadyHave.substring(e*3, ((e*3)+3));

			// Each chunk is searched for in all three lists, and deleted is only ever set to true,
			// never cleared. A chunk that is not a number makes Integer.parseInt throw
			// NumberFormatException.
			for (int i = 0; i < smithList.size(); i++) {
				PopUpItem item = smithList.get(i);
				if (Integer.parseInt(oneItem) == item.itemI) {
					item.deleted = true;
				}
				
			}
			for (int g = 0; g < gymList.size(); g++) {
				PopUpItem item = gymList.get(g);
				if (Integer.parseInt(oneItem) == item.itemI) {
					item.deleted = true;
				}
			}
			for (int m = 0; m < magicList.size(); m++) {
				PopUpItem item = magicList.get(m);
				if (Integer.parseInt(oneItem) == item.itemI) {
					item.deleted = true;
				}
				
			}
		}

	}
	
	/**
	 * Checks that the player can pay all four costs before buying, and returns without touching
	 * any stats when one falls short.
	 */
	public void doItemAction(int itemUpType, double itemUpValue, int costIron, int costMana, int costGold, int costExp, int itemI) {
		checkItem = true;
		errorNoMoney = false;

		// A single shortfall is enough: with costGold 30 and Stats.statsGold 20 the purchase is
		// refused even if iron, mana and experience suffice, and checkItem stays true.
		if (costGold > Stats.statsGold || costIron > Stats.statsIron || costMana > Stats.statsMana || costExp > Stats.statsExp) {
			errorNoMoney = true;
			return;
		}
		
		doItemActionChecked(itemUpType, itemUpValue, costIron, costMana, costGold, costExp, itemI);
	 }

	/**
	 * Buys without checking resources, so a direct call can push Stats values below zero;
	 * doItemAction is the checked path to this method.
	 */
	public void doItemActionChecked(int itemUpType, double itemUpValue, int costIron, int costMana, int costGold, int costExp, int itemI) {
		
		// Appending the id's decimal text keeps the three-digit layout that deleteHave relies on.
		alreadyHave += String.valueOf(itemI);
		Stats.statsIron -= costIron;
		Stats.statsMana -= costMana;
		Stats.statsExp -= costExp;
		Stats.statsGold -= costGold;

		// An itemUpType other than the five constants raises nothing, yet the costs above have
		// already been taken.
		if (itemUpType == SWORD) {
			Stats.attackSword += itemUpValue;
		} else if (itemUpType == DEF) {
			Stats.defense += itemUpValue;
		} else if (itemUpType == FIRE) {
			Stats.magicFire += itemUpValue;
		} else if (itemUpType == LIGHT) {
			Stats.magicLight += itemUpValue;
		} else if (itemUpType == FIST) {
			Stats.attackFist += itemUpValue;
		}

		// deleteHave rescans the whole owned string, so items bought earlier are marked again
		// along with the new one.
		deleteHave();

		errorNoMoney = false;
		checkItem = false;
	}
		

	/**
	 * Sorts each list in place with ItemSort; because the lists are static, every instance sees
	 * the new order.
	 */
	private void doNewOrder() {

		Collections.sort(smithList, new ItemSort());
		Collections.sort(magicList, new ItemSort());
		Collections.sort(gymList, new ItemSort());
	}

	/**
	 * Each getter returns the shared static list itself as a raw ArrayList, so changes made
	 * through it alter the catalog for every user.
	 */
	public ArrayList getSmithList() {
		return smithList;
	}

	public ArrayList getMagicList() {
		return magicList;
	}

	public ArrayList getGymList() {
		return gymList;
	}

}
