/*
 * Moves the player character in two modes. introUpdate steers it toward a tapped point on the
 * intro screen and reports which Intro rectangle it stands on. update drives battle walking,
 * action effects and the ending walks. Nearly all state is static, so position, game state and
 * action flags are shared with Battle, which this class reads and writes. init must run first,
 * because it creates the Intro whose init fills the rectangles that introUpdate tests. doAction
 * only raises flags; later update calls advance each matching animation until that animation
 * clears its own flag.
 */
package com.calrino.dc;

import android.graphics.Rect;

import com.calrino.framework.Image;

import java.util.Random;

public class Hero {

	static Random random = new Random();
	public Image heroImg;
	public Image fireImg;
	public Image lightImg;

	public Image princessImg;

	public static int initY = 280;
	public static int initX = 317;
	
	public static int fireY = 0;
	public static int lightY = 0;
	
	public static int animX = 0;
	public static int animY = 0;
	public static int animR = 0;
	
	public static double centerX = 0;
	public static double centerY = 0;
	public static double centerR = 0;
	
	public static double gotoX = 0;
	public static double gotoY = 0;
	
	/**
	 * speed is recomputed on each introUpdate as the remaining distance capped at maxSpeed, so the
	 * hero covers at most 10 per update.
	 */
	private static double speed = 10;
	private static double maxSpeed = 10;
	
	public static int gameState = Var.INTRO;
	
	public static boolean princess = false;
	
	/**
	 * Cleared after the button sound plays and set again only when the hero stands on no
	 * rectangle, so each target sounds once per visit.
	 */
	private static boolean menuSound = true;
	
	public boolean bigHero;
	
	/**
	 * Target under the hero after introUpdate: 0 for none, otherwise 1 to 6 as marked in
	 * introUpdate.
	 */
	public int heroBt = 0;
	
	public boolean onPosition = false;
	
	private int moveStep = 0;
	
	
	private int fireStep = 0;
	private int lightStep = 0;
	private int fistStep = 0;
	private int attackStep = 0;
	
	public static boolean doAttack = false;
	public static boolean doFist = false;
	public static boolean doFire = false;
	public static boolean doLight = false;
	
	public static boolean tagHere = false;
	public static String tagString = "aww!";
	private static int tagTimer = 0;
	private static int tagMax = 15;
	
	Rect rect;
	
	Intro _intro;
	
	public double princessGraph = 0;
	
	public void init(){
		tagHere = false;
		_intro = new Intro();
		_intro.init();
		centerX = 317;
		centerY = 314;
		gotoX = centerX;
		gotoY = centerY;
		heroImg = Assets.BMheroFrontS;
		
		princessImg = Assets.BMprincess;
	}
	
	/**
	 * Clamping gotoY to 110 or more still leaves y 110 inside Rdoor (top 10, bottom 111), so the
	 * door stays reachable.
	 */
	public void move (int x, int y){
		gotoX = x;
		gotoY = y;
		
		if (gotoY < 110){
			gotoY = 110;
		}
		
		onPosition = false;
	}
	
	
	public void introUpdate(){
		
		
		// The heading in degrees comes from the offset to the target. For a target straight below,
		// atan2(0, negative) is 180, so the heading is 0, sin is 0, cos is 1 and the hero moves
		// down by speed. A target straight above gives heading 180 and upward motion.
		double delta_x = centerX - gotoX;
		double delta_y = centerY - gotoY;

		// local heading; the static centerR is left untouched
		double centerR = -Math.atan2(delta_x, delta_y) / (Math.PI / 180.0) + 180.0;
		
		double length = Math.sqrt(delta_x * delta_x + delta_y * delta_y);
		
		// Within maxSpeed of the target, the whole remaining distance is taken in one step. At
		// distance 0, speed is 0, so the heading from atan2(0, 0) has no effect.
		if (length <= 0) {
			speed = 0;
		} else {
			speed = length;

			if (speed > maxSpeed)
				speed = maxSpeed;
		}

		// moving
		centerX -= speed * Math.sin((Math.PI / 180.0) * centerR);
		centerY += speed * Math.cos((Math.PI / 180.0) * centerR);
		
		// set graphics
		if (speed == maxSpeed) {
			
			// The sprite changes only on full-speed steps, so the shorter final step and standing
			// still keep the last facing.
			if (centerR >= 135 && centerR < 225) {
				heroImg = Assets.BMheroBehindS;
			}
			else if (centerR >= 45 && centerR < 135) {
				heroImg = Assets.BMheroLeftS;
			}
			else if (centerR >= 225 && centerR < 315) {
				heroImg = Assets.BMheroRightS;
			}
			else if (centerR >= 315 || centerR < 45) {
				heroImg= Assets.BMheroFrontS;
			}
		}
		
		if (bigHero) {
			heroImg = Assets.BMheroBehind;
		}
		
		if (centerX == gotoX && centerY == gotoY) {
			onPosition = true;
		} else {
			onPosition = false;
		}
		
		// This is a zero-size rect at the hero's point. Rect.intersect reports true only when the
		// point lies strictly inside a target, so Rdoor (290,10,361,111) matches integer x 291 to
		// 360 and y 11 to 110.
		rect = new Rect((int) centerX,(int) centerY,(int) centerX,(int) centerY);
		
		if (rect.intersect(_intro.Rmagic)) {
			heroBt = 2; // magic
			// The sound waits until the hero has stopped on the target, so walking across it is
			// silent.
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		} 
		else if (rect.intersect(_intro.Rgym)) {
			heroBt = 4; // gym
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		}
		else if (rect.intersect(_intro.Rhouse)) {
			heroBt = 5; // house
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		} 
		else if (rect.intersect(_intro.Rsmith)) {
			heroBt = 3; // smith
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		} 
		else if (rect.intersect(_intro.Rdoor)) {
			heroBt = 1; // door
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		}
		else if (rect.intersect(_intro.Rexit)) {
			heroBt = 6; // exit
			if (Var.mute == false && menuSound == true && onPosition == true) {
				Assets.Srock.play(Var.SOUND_VOLUME);
				menuSound = false;
			}
		}
		else {
			menuSound = true;
			heroBt = 0;
		}
		
		// Called last, so the bob step sees this update's onPosition.
		animatedMove();
		
		// The bar scales maxScore to 0..300. For example, 50000 gives 150, and anything from
		// MAGIC_SCORE (100000) up is held at 300.
		princessGraph = ((double) Stats.maxScore / Var.MAGIC_SCORE) * 300;
		
		if (princessGraph > 300) {
			princessGraph = 300;
		}
		
	}
	
	public void update(){
		
		if (gameState != Var.FINISH_PRINCESS2) {
			heroImg = Assets.BMheroBehind;
		}
		else {
			heroImg = Assets.BMheroFront;
		}
		
		// Walking up is paused while any action flag is set. Once centerY is 130 or less, the hero
		// stops and score grows by 3 each update.
		if (gameState == Var.MOVING && doFire == false && doLight == false && doAttack == false && doFist == false) {
			if (centerY > 130) {
				centerY -= Var.HERO_SPEED;
			}
			else {
				Stats.score += 3;
			}
			animatedMoveBattle();
		}
		else if (gameState == Var.BATTLE) {
			animX = 0;
			animY = 0;
			animR = 0;
			// Subtracting the negative BATTLE_SPEED moves the hero down by 0.15 each update.
			centerY -= Var.BATTLE_SPEED;
		}
		
		// Each raised flag advances its own animation once per update, so several actions can play
		// together. Each clears its flag after five calls.
		if (doAttack == true) {
			animatedAttackBattle();
		}
		if (doFist == true) {
			animatedFistBattle();
		}
		if (doFire == true) {
			animatedFireBattle();
		}
		if (doLight == true) {
			animatedLightBattle();
		}
		
		if (tagHere == true){
			tagAnimation();
		}
		
		// This block runs on every update while Battle.gameState is FINISH. gameState is set to 0,
		// the hero walks up 5 and the action flags are cleared. gameState is left at FINISH only
		// once centerY is below -10.
		if (Battle.gameState == Var.FINISH) {
			gameState = 0;
			centerY -= 5;

			animatedMoveBattle();

			doAttack = false;
			if (centerY < -10) {
				gameState = Var.FINISH;
			}
		}
		
		// The princess ending walks the hero off the top. In the update where it passes -10, the
		// next block already starts walking it back down 5 per update with the front sprite until
		// centerY passes 430.
		if (gameState == Var.FINISH_PRINCESS1){
			tagHere = false;
			princess = true;
			centerY -= 5;

			animatedMoveBattle();

			doAttack = false;
			if (centerY < -10) {
				gameState = Var.FINISH_PRINCESS2;
			}
		}
		
		if (gameState == Var.FINISH_PRINCESS2){
			tagHere = false;
			centerY += 5;

			animatedMoveBattle();

			doAttack = false;
			if (centerY > 430) {
				Battle.gameState = Var.FINISH;
				gameState = Var.FINISH;
			}
		}
		
		// Checked last, so a lost battle overrides any state set above.
		if (Battle.gameState == Var.LOSE) {
			tagHere = false;
			gameState = Var.LOSE;
		}
	}

	public static void doAction (int skill, int value, int slot){
		
		// Only skills 0 and 3 in slots 0 and 1 start anything, and only while gameState is BATTLE
		// and the attacking enemy is an ENEMY or an ARCHER.
		Enemy en = Battle.enemyList.get(Battle.enemyAttacking);
		
		if (en.type == Battle.ENEMY || en.type == Battle.ARCHER) {
			if (slot == 0) {
				if (skill == 0 && gameState == Var.BATTLE) {
					doAttack = true;
				} else if (skill == 1) {
					
				} else if (skill == 2) {
					
				} else if (skill == 3 && gameState == Var.BATTLE) {
					doFist = true;
				}
			} else if (slot == 1) {

				if (skill == 0 && gameState == Var.BATTLE) {
					doLight = true;
				} else if (skill == 1) {

				} else if (skill == 2) {

				} else if (skill == 3 && gameState == Var.BATTLE) {
					doFire = true;
				}

			}
		}
		else if (en.type == Battle.DOOR) {
			
		}
	
	}
	
	
	/**
	 * Clears every action flag, so no battle action plays on the intro screen. It then runs a
	 * four-step bob in which steps 1 and 3 lift by 2 and set animR to -4 and 4. The counter
	 * advances only while the hero is away from its target and returns to 0 on arrival.
	 */
	public void animatedMove(){
		doAttack = false;
		doFire = false;
		doLight = false;
		doFist = false;
		
		int maxi = 3;
		
		if (moveStep == 0) {
			animX = 0;
			animY = 0;
			animR = 0;
		}
		if (moveStep == 1) {
			animX = 1;
			animY = -2;
			animR = -4;
		}
		if (moveStep == 2) {
			animX = 0;
			animY = 0;
			animR = 0;
		}
		if (moveStep == 3) {
			animX = -1;
			animY = -2;
			animR = 4;
		}
		
		// animate Frame move -----------------------
		if (onPosition == false) {
			moveStep++;
			// On the call that handles step 3 the counter passes maxi, so the offsets are zeroed
			// in that same call.
			if (moveStep > maxi) {
				animX = 0;
				animY = 0;
				animR = 0;
				moveStep = 0;
			}
		}
		else if (onPosition == true) {
			moveStep = 0;
		}
		
	}
	
	/**
	 * Same bob as animatedMove, but the counter always advances, since battle walking has no
	 * target to reach.
	 */
	public void animatedMoveBattle(){
		doAttack = false;
		doFire = false;
		doLight = false;
		doFist = false;
		
		int maxi = 3;
		
		if (moveStep == 0) {
			animX = 0;
			animY = 0;
			animR = 0;
		}
		if (moveStep == 1) {
			animX = 1;
			animY = -2;
			animR = -4;
		}
		if (moveStep == 2) {
			animX = 0;
			animY = 0;
			animR = 0;
		}
		if (moveStep == 3) {
			animX = -1;
			animY = -2;
			animR = 4;
		}
		
		// animate Frame move -----------------------
		moveStep++;
		if (moveStep > maxi) {
			animX = 0;
			animY = 0;
			animR = 0;
			moveStep = 0;
		}
		
	}
	
	/**
	 * Takes five calls, one per update. The sword sound plays on step 0, then animY runs 0, -5,
	 * -15, -5, 0. The counter then returns to 0 and doAttack is cleared, so update stops calling
	 * this.
	 */
	public void animatedAttackBattle(){
		
		int maxi = 4;
		
		if (attackStep == 0) {
			animY = 0;
			if (Var.mute == false) {
				Assets.Ssword.play(Var.SOUND_VOLUME);
			}
		}
		if (attackStep == 1) {
			animY = -5;
		}
		if (attackStep == 2) {
			animY = -15;
		}
		if (attackStep == 3) {
			animY = -5;
		}
		if (attackStep == 4) {
			animY = 0;
		}
		
		// animate Frame move -----------------------
		
		attackStep++;
		if (attackStep > maxi) {
			attackStep = 0;
			doAttack = false;
		}
		
	}
	
	/**
	 * Same five-step lift as animatedAttackBattle with the punch sound, ending by clearing doFist.
	 */
	public void animatedFistBattle(){
		
		int maxi = 4;
		
		if (fistStep == 0) {
			animY = 0;
			if (Var.mute == false) {
				Assets.Spunch.play(Var.SOUND_VOLUME);
			}
		}
		if (fistStep == 1) {
			animY = -5;
		}
		if (fistStep == 2) {
			animY = -15;
		}
		if (fistStep == 3) {
			animY = -5;
		}
		if (fistStep == 4) {
			animY = 0;
		}
		
		// animate Frame move -----------------------
		
		fistStep++;
		if (fistStep > maxi) {
			fistStep = 0;
			doFist = false;
		}
		
	}
	
	/**
	 * Over five calls fireY rises from -35 to -70 while fireImg cycles cloud frames 0, 1, 2, 1, 0.
	 * fireImg and fireY keep their last values after doFire is cleared.
	 */
	public void animatedFireBattle(){
		
		int maxii = 4;
		
		if (fireStep == 0) {
			if (Var.mute == false) {
				Assets.Sfire.play(Var.SOUND_VOLUME);
			}
			fireY = -35;
			fireImg = Assets.BMfireCloud0;
		}
		if (fireStep == 1) {
			fireY = -45;
			fireImg = Assets.BMfireCloud1;
		}
		if (fireStep == 2) {
			fireY = -70;
			fireImg = Assets.BMfireCloud2;
		}
		if (fireStep == 3) {
			fireY = -70;
			fireImg = Assets.BMfireCloud1;
		}
		if (fireStep == 4) {
			fireY = -70;
			fireImg = Assets.BMfireCloud0;
		}
		
		// animate Frame move -----------------------
		
		fireStep++;
		if (fireStep > maxii) {
			fireStep = 0;
			doFire = false;
		}
		
	}
	
	/**
	 * Same five-step sequence as animatedFireBattle, using the light cloud frames, lightY and
	 * doLight.
	 */
	public void animatedLightBattle(){
		
		int maxii = 4;
		
		if (lightStep == 0) {
			if (Var.mute == false) {
				Assets.Sfire.play(Var.SOUND_VOLUME);
			}
			lightY = -35;
			lightImg = Assets.BMlightCloud0;
		}
		if (lightStep == 1) {
			lightY = -45;
			lightImg = Assets.BMlightCloud1;
		}
		if (lightStep == 2) {
			lightY = -70;
			lightImg = Assets.BMlightCloud2;
		}
		if (lightStep == 3) {
			lightY = -70;
			lightImg = Assets.BMlightCloud1;
		}
		if (lightStep == 4) {
			lightY = -70;
			lightImg = Assets.BMlightCloud0;
		}
		
		// animate Frame move -----------------------
		
		lightStep++;
		if (lightStep > maxii) {
			lightStep = 0;
			doLight = false;
		}
		
	}
	
	/**
	 * Type 0 picks one of 8 hero strings and type 1 one of 7 enemy strings. Any other type keeps
	 * the previous tagString but still shows it. Every call restarts the timer.
	 */
	public static void doTag (int type){
		tagHere = true;
		int rand;
		
		if (type == 0) { //hero
			rand = random.nextInt(8);
			if (rand == 0) {
				tagString = "ouch!";
			}
			else if (rand == 1) {
				tagString = "aww!";
			}
			else if (rand == 2) {
				tagString = "ah!";
			}
			else if (rand == 3) {
				tagString = "no!";
			}
			else if (rand == 4) {
				tagString = "ugh!";
			}
			else if (rand == 5) {
				tagString = "umpf!";
			}
			else if (rand == 6) {
				tagString = "uh!";
			}
			else if (rand == 7) {
				tagString = "#@.!";
			}
			
		}
		if (type == 1) { // enemy
			rand = random.nextInt(7);
			if (rand == 0) {
				tagString = "nice";
			}
			else if (rand == 1) {
				tagString = "yeah";
			}
			else if (rand == 2) {
				tagString = "great";
			}
			else if (rand == 3) {
				tagString = "wow";
			}
			else if (rand == 4) {
				tagString = "yes!";
			}
			else if (rand == 5) {
				tagString = "boom";
			}
			else if (rand == 6) {
				tagString = "here";
			}
		}
		
		tagTimer = 0;
	
	}
	
	/**
	 * Called from update while tagHere is set. The tag is cleared on the 16th call after doTag,
	 * when tagTimer first exceeds tagMax.
	 */
	public static void tagAnimation(){
		
		tagTimer++;
		if (tagTimer > tagMax) {
			tagHere = false;
			tagTimer = 0;
		}
	
	}
	
}
