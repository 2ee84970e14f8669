/*
 * Runs a scrolling corridor fight against a queue of entries. A createList method fills the shared
 * static enemyList in order of distance, init resets the score and places two corridor tiles, and
 * update is then called once per frame. Each update moves distance and the tiles for the current
 * gameState, handles the death of the entry at enemyAttacking, checks the lose line and drives
 * melee and arrow attacks through counters. The static doAction and doBonusAction apply player
 * moves to that same current entry, so all of them share enemyList, enemyAttacking, gameState and
 * distance with the Stats and Hero statics.
 */
package com.calrino.dc;

import android.util.Log;

import com.calrino.framework.Image;

import java.util.ArrayList;
import java.util.Random;

public class Battle {
	/**
	 * Static, so it is shared by every instance and by the static action methods. update, doAction
	 * and doBonusAction all read enemyList.get(enemyAttacking), so a createList method must run
	 * before any of them.
	 */
	public static ArrayList<Enemy> enemyList = new ArrayList<Enemy>();
	public static int enemyAttacking = 0;
	public static double distance = 0;
	public static int gameState = Var.INTRO;
	public static double chodbaY1 = 0;
	public static double chodbaY2 = 0;
	Enemy currentEnemy;
	Enemy archerEnemy;
	
	public int chodbaInt = 0;
	/**
	 * The two tiles are stacked vertically, and chodbaY1 and chodbaY2 hold their top edges. update
	 * swaps in a random image whenever a tile leaves the screen.
	 */
	public Image chodbaImg1 = Assets.BMchodba1;
	public Image chodbaImg2 = Assets.BMchodba1;
	
	public boolean finish = false;
	public boolean lose = false;
	
	private int enemyAttackCounter = 0;
	private int attackStep = 0; 
	private int archerAttackCounter = 0; 
	private boolean doAttack = false;
	/**
	 * maxAttack and maxAttackArcher are thresholds measured in update calls. A counter must pass
	 * them, so a melee attack comes after 81 counted updates and an arrow after 46.
	 */
	private int maxAttack = 80;
	private int maxAttackArcher = 45;
	
	public boolean archerHere = false;
	/**
	 * arrowX and arrowY are set when an arrow is launched and then stepped by
	 * doArcherAttackAnimation on each update until it hits.
	 */
	public int arrowY = 0;
	public double arrowX = 0;
	public boolean arrowHere = false;
	public boolean doArcherAttack = false;
	
	private int arrowSpeed = 20;
	
	private static int actionValue = 0;
	private static int actionType = 0;
	private static boolean actionDo = false;
	
	Random random = new Random();
	
	/**
	 * BATTLE_ATTACK and ENEMY share the value 0. BATTLE_ATTACK is compared with doAction's
	 * attackType, while ENEMY, DOOR and ARCHER are compared with Enemy.type.
	 */
	public static final int BATTLE_ATTACK = 0;
	public static final int ENEMY = 0;
	public static final int DOOR = 1;
	public static final int ARCHER = 2;
	
	
	/**
	 * The level lists keep ascending distances. An ARCHER entry sits just past the entry before
	 * it, usually 60 further on, such as 2000 then 2060. update treats it as that entry's support
	 * while the entry is current. The final entry ends the level, because its death sets finish.
	 */
	public void createList1() {
		enemyList.clear();
		enemyList.add(new Enemy(Assets.BMjelly, 400, 3, 10, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMaizul, 800, 3, 11, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMclaygolem, 1200, 7, 12, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 1600, 3, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMelf, 2000, 12, 13, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 2060, 5, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMskeletalwarrior, 2400, 17, 14, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMorcknight, 2800, 20, 15, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMlindwurm, 3200, 22, 16, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMtroll, 3600, 24, 17, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 4000, 6, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMogre, 4400, 26, 18, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdragon, 4800, 38, 29, false, ENEMY));
	}
	
	public void createList2() {
		enemyList.clear();
		enemyList.add(new Enemy(Assets.BMskeletalwarrior, 400, 18, 14, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 800, 6, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMorcknight, 1200, 20, 15, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMlindwurm, 1600, 22, 16, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 1660, 10, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMtroll, 2000, 24, 17, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMogre, 2400, 26, 18, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdragon, 2800, 38, 29, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 3200, 7, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMcentaur, 3300, 30, 20, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 3360, 10, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMvampire, 4000, 34, 21, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMstonegiant, 4400, 36, 22, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 4800, 8, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMmanticore, 5200, 38, 23, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMerolcha, 5600, 40, 24, false, ENEMY));
	}
	
	public void createList3() {
		enemyList.clear();
		enemyList.add(new Enemy(Assets.BMcentaur, 400, 32, 20, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMvampire, 800, 34, 21, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 860, 10, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMstonegiant, 1200, 22, 13, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 1600, 3, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMmanticore, 1700, 23, 13, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMcentaurarcher, 1760, 20, 10, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMerolcha, 2400, 40, 24, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMorcwarlord, 2800, 25, 13, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMspectralwarrior, 3200, 26, 13, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 3600, 9, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMswampdragon, 3700, 56, 37, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMcentaurarcher, 3760, 20, 10, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMgreysnake, 4400, 48, 28, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMminotaur, 4800, 50, 29, false, ENEMY));
	}
	
	public void createList4() {
		enemyList.clear();
		enemyList.add(new Enemy(Assets.BMerolcha, 400, 40, 24, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMorcwarlord, 800, 42, 25, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 1200, 6, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMspectralwarrior, 1400, 44, 26, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMcentaurarcher, 1460, 20, 10, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMswampdragon, 2000, 56, 37, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMminotaur, 2400, 48, 28, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 2800, 10, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMgreysnake, 3200, 50, 29, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdeeptroll, 3600, 52, 30, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 3660, 10, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMcentaurwarrior, 4000, 54, 31, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 4400, 9, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMtwoheadedogre, 4800, 56, 32, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMirondragon, 5200, 68, 43, false, ENEMY));
	}
	
	public void createList5() {
		enemyList.clear();
		enemyList.add(new Enemy(Assets.BMswampdragon, 400, 56, 37, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMminotaur, 800, 48, 28, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMgreysnake, 1200, 50, 29, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 1600, 5, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMcentaurarcher, 1700, 20, 10, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMdeeptroll, 2000, 52, 30, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 2400, 8, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMcentaurwarrior, 2800, 54, 31, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMtwoheadedogre, 3200, 56, 32, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMelfarcher, 3260, 10, 5, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMirondragon, 3600, 68, 43, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMdoor, 4000, 10, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMirontroll, 4400, 70, 34, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMgnoll, 4600, 62, 35, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMcentaurarcher, 4660, 20, 10, false, ARCHER));
		enemyList.add(new Enemy(Assets.BMdoor, 5000, 13, 1, false, DOOR));
		enemyList.add(new Enemy(Assets.BMwraith, 5400, 64, 36, false, ENEMY));
		enemyList.add(new Enemy(Assets.BMgoldendragon, 5800, 76, 47, false, ENEMY));
	}
	
	/**
	 * Aligns the bottom of tile 1 with the bottom of the screen and puts tile 2 directly below it.
	 * With a 480-high screen and a 320-high tile, chodbaY1 is 160 and chodbaY2 is 480. distance,
	 * enemyAttacking and gameState are left as they are.
	 */
	public void init() {
		Stats.score = 0;
		finish = false;
		lose = false;
		chodbaY1 = Var.SCREEN_HEIGHT - chodbaImg1.getHeight();
		chodbaY2 = chodbaY1 + chodbaImg1.getHeight();
	}
	
	public void update() {
		// The entry after the current one is looked at only when the current one is not last, so
		// enemyArcher stays null at the end of the list.
		Enemy enemy = enemyList.get(enemyAttacking);
		Enemy enemyArcher = null;
		if (enemyAttacking < enemyList.size() - 1) {
			enemyArcher = enemyList.get(enemyAttacking + 1);
		}
				
		if (gameState == Var.MOVING) {
			distance += Var.GAME_SPEED;
			Stats.score += 1.0;
			Stats.allMeters += 0.25;
		}
		else if (gameState == Var.BATTLE) {
			// Subtracting the negative BATTLE_SPEED adds 0.15 per update, so the corridor still
			// creeps forward during BATTLE.
			distance -= Var.BATTLE_SPEED;
			// Shifts distance and the hero down by 40 together whenever the hero reaches 130 or
			// above, which keeps the hero below that line.
			if (Hero.centerY <= 130.0) {
				distance += 40.0;
				Hero.centerY += 40.0;
			}
		}
		
		
		
		// Arrows are timed in every gameState, not just BATTLE, as long as the next entry is an
		// ARCHER.
		if (enemyArcher != null) {
			if (enemyArcher.type == ARCHER) {
				archerHere = true;
				doArcherAttack((int)enemyArcher.distance, enemyArcher.img.getHeight());
			}
			else {
				archerHere = false;
			}
		}
		// The death is held back until Hero.doFire, doAttack and doLight are all false, so a kill
		// lands only between hero actions.
		if (enemy.live <= 0 && !Hero.doFire && !Hero.doAttack && !Hero.doLight) {
			enemy.dead = true;
			int anim = 0;
			// When finish is already set, the last entry keeps meeting this condition on later
			// updates. anim then stays 0, so its image no longer changes.
			if (!finish) anim = random.nextInt(4);
			if (anim == 0) enemy.img = Assets.BMenemyDead0;
			else if (anim == 1) enemy.img = Assets.BMenemyDead1;
			else if (anim == 2) enemy.img = Assets.BMenemyDead2;
			else if (anim == 3) enemy.img = Assets.BMenemyDead3;
			// Only entries that are not last give kill rewards here. For example, liveOrig 10 adds
			// 1500 to the score and 10 to both experience totals before the index moves on.
			if (enemyAttacking < enemyList.size() - 1) {
				Stats.allKills++;
				Stats.score += enemy.liveOrig * 50.0F * 3;
				Stats.gameExp += enemy.liveOrig;
				Stats.allExp += enemy.liveOrig;
				enemyAttacking++;
			}
			else {
				finish = true;
				// The score at the final kill chooses between the two ending states.
				if (Stats.score > Var.MAGIC_SCORE) {
					gameState = Var.FINISH_PRINCESS1;
					// An existing Hero.gameState of FINISH_PRINCESS2 is not overwritten.
					if (Hero.gameState != Var.FINISH_PRINCESS2) {
						Hero.gameState = Var.FINISH_PRINCESS1;
					}
				}
				else {
					gameState = Var.FINISH;
				}
			}
			Hero.doTag(1);
		}
		
		// A tile whose top has reached the screen bottom is fully off-screen. It takes a random
		// image and moves up by twice that image's height.
		if (chodbaY1 >= Var.SCREEN_HEIGHT) {
			int chodba = random.nextInt(5);
			if (chodba == 0) chodbaImg1 = Assets.BMchodba1;
			else if (chodba == 1) chodbaImg1 = Assets.BMchodba2;
			else if (chodba == 2) chodbaImg1 = Assets.BMchodba3;
			else if (chodba == 3) chodbaImg1 = Assets.BMchodba4;
			else if (chodba == 4) chodbaImg1 = Assets.BMchodba5;
			// With equal heights h, a jump of 2h lands the tile directly above the other one. In
			// init's example, chodbaY2 goes from 480 to -160, which sits just above tile 1 at 160.
			chodbaY1 -= chodbaImg1.getHeight() * 2;
		}
		
		if (chodbaY2 >= Var.SCREEN_HEIGHT) {
			int chodba = random.nextInt(5);
			if (chodba == 0) chodbaImg2 = Assets.BMchodba1;
			else if (chodba == 1) chodbaImg2 = Assets.BMchodba2;
			else if (chodba == 2) chodbaImg2 = Assets.BMchodba3;
			else if (chodba == 3) chodbaImg2 = Assets.BMchodba4;
			else if (chodba == 4) chodbaImg2 = Assets.BMchodba5;
			chodbaY2 -= chodbaImg2.getHeight() * 2;
		}
		
		// The tiles move by the same per-update amounts as distance, so the background scrolls in
		// step with progress.
		if (gameState == Var.MOVING) {
			chodbaY2 += Var.GAME_SPEED;
			chodbaY1 += Var.GAME_SPEED;
		}
		else if (gameState == Var.BATTLE) {
			chodbaY2 -= Var.BATTLE_SPEED;
			chodbaY1 -= Var.BATTLE_SPEED;
		}
		
		// Being pushed past 424 loses only while the battle is not already in FINISH or either FINISH_PRINCESS state.
		if (Hero.centerY > 424.0 && gameState != Var.FINISH && gameState != Var.FINISH_PRINCESS1 && gameState != Var.FINISH_PRINCESS2) {
			lose = true;
			gameState = Var.LOSE;
		}
		
		// Both ENEMY and ARCHER current entries run the melee counter. DOOR entries never attack.
		if (enemy.type == ENEMY && gameState == Var.BATTLE) {
			doEnemyAttack();
		}
		if (enemy.type == ARCHER && gameState == Var.BATTLE) {
			doEnemyAttack();
		}
		// doAttack stays true across five updates while the attack animation steps through.
		if (doAttack) {
			doAttackAnimation();
		}
		if (doArcherAttack) {
			doArcherAttackAnimation(enemyArcher.attack);
		}
		
		Log.w("AAAAA", String.valueOf(enemy.live));
	}
	
	/**
	 * Acts on the current entry. Damage types apply only in BATTLE, and a door opens only
	 * through type 4. Every call adds 15 to the score, whatever its effect.
	 */
	public static void doAction(int type, int value, int attackType) {
		Enemy enemy = enemyList.get(enemyAttacking);
		// With attackType BATTLE_ATTACK, types 0 and 3 deal Stats.attackSword or attackFist
		// damage. With attackType 1 they deal magicLight or magicFire. The other types change
		// counters whatever the gameState.
		if (enemy.type == ENEMY || enemy.type == ARCHER) {
			if (attackType == BATTLE_ATTACK) {
				if (type == 0 && gameState == Var.BATTLE) {
					enemy.live -= Stats.attackSword;
				}
				else if (type == 1) {
					// Besides adding defense, this nudges the entry and the hero 1 unit apart,
					// moving the hero up away from the lose line.
					Stats.gameDefense += 2;
					enemy.distance += 1;
					Hero.centerY -= 1;
				}
				else if (type == 2) {
					Stats.gameIron++;
					Stats.allIron++;
				}
				else if (type == 3 && gameState == Var.BATTLE) {
					enemy.live -= Stats.attackFist;
				}
				else if (type == 4) {
					// no effect on enemies
				}
				else if (type == 5) {
					Stats.gameEmpty++;
				}
			}
			else if (attackType == 1) {
				if (type == 0 && gameState == Var.BATTLE) {
					enemy.live -= Stats.magicLight;
				}
				else if (type == 1) {
					Stats.gameMana++;
					Stats.allMana++;
				}
				else if (type == 2) {
					Stats.gameGold++;
					Stats.allGold++;
				}
				else if (type == 3 && gameState == Var.BATTLE) {
					enemy.live -= Stats.magicFire;
				}
				else if (type == 4) {
					// no effect on enemies
				}
				else if (type == 5) {
					Stats.gameEmpty++;
				}
			}
		}
		else if (enemy.type == DOOR) {
			// Each type-4 call removes one live point, so a door built with 3 needs three calls.
			// An opened door advances enemyAttacking at once, while combat deaths wait for update.
			if (type == 4 && gameState == Var.BATTLE) {
				enemy.live--;
				if (enemy.live <= 0) {
					if (!Var.mute) Assets.Scink.play(Var.SOUND_VOLUME);
					Stats.score += enemy.liveOrig * 50.0F * 3;
					enemy.img = Assets.BMdoorOpen;
					enemy.dead = true;
					enemyAttacking++;
				}
			}
		}
		Stats.score += 15; 
	}
	
	/**
	 * Applies a bonus scaled by value. Types 0 to 2 and 8 add to counters, and type 3 damages only
	 * a DOOR in any state. Types 4 to 7 multiply an attack stat in BATTLE, so attackSword 5 with
	 * value 3 removes 15 live.
	 */
	public static void doBonusAction(int type, double value) {
		Enemy enemy = enemyList.get(enemyAttacking);
		if (type == 0) {
			Stats.gameMana += value;
			Stats.allMana += value;
		}
		else if (type == 1) {
			Stats.gameIron += value;
			Stats.allIron += value;
		}
		else if (type == 2) {
			Stats.gameGold += value;
			Stats.allGold += value;
		}
		else if (type == 3 && enemy.type == DOOR) {
			enemy.live -= value;
			if (enemy.live <= 0) {
				if (!Var.mute) Assets.Scink.play(Var.SOUND_VOLUME);
				Stats.score += enemy.liveOrig * 50.0F * 3;
				enemy.img = Assets.BMdoorOpen;
				enemy.dead = true;
				enemyAttacking++;
			}
		}
		else if (type == 4 && gameState == Var.BATTLE) {
			enemy.live -= Stats.attackSword * value;
		}
		else if (type == 5 && gameState == Var.BATTLE) {
			enemy.live -= Stats.attackFist * value;
		}
		else if (type == 6 && gameState == Var.BATTLE) {
			enemy.live -= Stats.magicLight * value;
		}
		else if (type == 7 && gameState == Var.BATTLE) {
			enemy.live -= Stats.magicFire * value;
		}
		else if (type == 8) {
			Stats.gameDefense += value;
		}
		
		// This is added on every call, even when the type changed nothing else, such as type 3
		// against a non-door.
		Stats.gameExp += value;
	}
	
	private void doEnemyAttack() {
		// Counts updates spent in BATTLE. The counter is reset only when an attack starts, so if
		// the hero is busy, the attack fires on the first idle update after 80.
		enemyAttackCounter++;
		// Unlike the death check in update, this also waits for Hero.doFist to clear.
		if (enemyAttackCounter > maxAttack && !Hero.doAttack && !Hero.doFire && !Hero.doLight && !Hero.doFist) {
			doAttack = true;
			enemyAttackCounter = 0;
		}
		
	}
	
	private void doArcherAttack(int archerDistance, int archerImageHeight) {
		archerAttackCounter++;
		if (archerAttackCounter > maxAttackArcher) {
			// Gives the archer's current screen position. With a screen of 480, archer distance
			// 2060, image height 100 and distance 1900, arrowY is 220 and the shot fires.
			arrowY = (int)((Var.SCREEN_HEIGHT - archerDistance) - archerImageHeight + distance);
			arrowX = 341.0;
			// A position of 20 or less skips the shot, but the counter still resets, so the next
			// try comes 46 calls later. A launch also resets the position of any arrow already in
			// flight.
			if (arrowY > 20) doArcherAttack = true;
			archerAttackCounter = 0;
		}
	}
	
	private void doEnemyAttackHero() {
		Enemy enemy = enemyList.get(enemyAttacking);
		// ddistance is found from the defense held before this hit and is capped at 0. With
		// defense 10, gameDefense 4 and attack 15, it is -1 and gameDefense falls to 0.
		double ddistance = (Stats.defense + Stats.gameDefense) - enemy.attack;
		Stats.gameDefense -= enemy.attack;
		if (ddistance > 0) ddistance = 0;
		if (Stats.gameDefense < 0) Stats.gameDefense = 0;
		// A negative ddistance pulls the entry closer and pushes the hero down toward the lose
		// line at 424.
		enemy.distance += ddistance;
		Hero.centerY -= ddistance;
	}
	
	/**
	 * Runs one step per update over steps 0 to 4, bobbing animY through 0, 5, 15, 5 and 0. Damage
	 * lands only at step 2.
	 */
	private void doAttackAnimation() {
		Enemy enemy = enemyList.get(enemyAttacking);
		int maxStep = 4;
		if (attackStep == 0) {
			enemy.animY = 0;
		}
		if (attackStep == 1) {
			if (!Var.mute) Assets.Sgrunt.play(Var.SOUND_VOLUME);
			enemy.animY = 5;
		}
		if (attackStep == 2) {
			enemy.animY = 15;
			Hero.doTag(0);
			doEnemyAttackHero();
		}
		if (attackStep == 3) {
			enemy.animY = 5;
		}
		if (attackStep == 4) {
			enemy.animY = 0;
		}
		attackStep++;
		if (attackStep > maxStep) {
			attackStep = 0;
			doAttack = false;
		}
	}
	
	private void doArcherAttackAnimation(int attack) {
		// Rotation
		double delta_x = arrowX - Hero.centerX;
		double delta_y = arrowY - Hero.centerY;
		// alpha is the angle in degrees from the arrow to the hero. The sine and cosine steps
		// below therefore move the arrow 20 units straight toward the hero on each update.
		double alpha = -Math.atan2(delta_x, delta_y) / (Math.PI / 180);
		// Step
		arrowX += arrowSpeed * Math.sin(Math.PI / 180 * alpha);
		arrowY -= arrowSpeed * Math.cos(Math.PI / 180 * alpha);
		// Check
		if (arrowY > Hero.centerY - 22.0) {
			Enemy enemy = enemyList.get(enemyAttacking);
			double ddistance = -attack;
			if (!Var.mute) Assets.Sgrunt.play(Var.SOUND_VOLUME);
			enemy.distance += ddistance;
			Hero.centerY -= ddistance;
			Hero.doTag(0);
			doArcherAttack = false;
		}
	}

	/**
	 * Returns the shared static list itself, as a raw ArrayList, so changes made through it affect
	 * the live battle.
	 */
	public ArrayList getEnemyList() {
		return enemyList;
	}
	
	
}
