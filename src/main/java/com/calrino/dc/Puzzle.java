/*
 * Runs one side's 6-by-8 grid of 48 gems for a match-three board. Init places the gems and drops
 * them in, and each update moves falling gems until they rest on a settled gem. While a row or
 * column is dragged (set by doMove), update shifts it with wraparound. Once nothing falls and
 * mustCheck is set, doControl snaps the drag to whole cells, re-sorts the list, marks lines of
 * three, and reverts the drag if nothing matched. After waitingMax updates, getDown rerolls the
 * marked gems, lifts them above the board to fall again, and reports each one to Battle and Hero.
 */
package com.calrino.dc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Puzzle {

	private ArrayList<Gem> gemsList = new ArrayList<Gem>();
	Gem g;
	Random random = new Random();
	private static final int LeftMargin = 6;
	private int side;

	/**
	 * Drag state: doMove stores it and update applies it; the gotox/gotoy offsets are in pixels,
	 * and the Back copies keep the snapped offset so goBack can reverse it.
	 */
	private int moving_i, moving_x, moving_y, moving_gotox, moving_gotoxBack,
			moving_gotoyBack, moving_diff, moving_side, moving_control_x,
			moving_control_y;
	private int moving_direction;
	private boolean moving_same = true;
	private int moving_gotoy;
	/**
	 * Number of gems that fell during the last update; zero means the board is settled.
	 */
	private int excited = 0;
	public boolean blocked = false;
	public int randomMax = 6;
	public boolean mustCheck = false;
	/**
	 * Counts update calls while waitingDown is set; with waitingMax at 10, getDown runs on the
	 * tenth call.
	 */
	public int waiting = 0;
	public int waitingMax = 10;
	public boolean waitingDown = false;
	public boolean started = false;
	private boolean noMatch = false;

	public void init(int s) {
		side = s;
		if (s == 0)
			initLeft();
		else if (s == 1)
			initRight();

		waitingDown = true;

	}

	/**
	 * Advances one frame: it runs the pending getDown, moves falling gems, applies the drag offset
	 * and, once settled, runs a pending control check.
	 */
	public void update() {
		if (waitingDown) {
			waiting++;
			if (waiting >= waitingMax) {
				getDown();
				waiting = 0;
				waitingDown = false;
			}
		}
		excited = 0;
		blocked = true;
		for (int k = (6 * 8) - 1; k >= 0; k--) {
			Gem gem = gemsList.get(k);
			Gem gemFirst = gemsList.get(0);
			Gem gemFourth = gemsList.get(3);
			Gem gemFifth = gemsList.get(4);
			// Falling gems are held in place while a getDown is still pending.
			if (gem.excited != 0 && !waitingDown) {
				gem.y += gem.fallSpeed;
				for (int j = (6 * 8) - 1; j >= 0; j--) {
					Gem gem2 = gemsList.get(j);
					// A gem lands when a gem in its column lies below within fallSpeed+49 pixels;
					// if that gem is at rest, the faller sits right on top of it. For example,
					// with fallSpeed 10, gem.y 100 and gem2.y 155: 155-59=96 <= 100, so it lands
					// at 155-size.
					if (gem2.x == gem.x && gem2.y > gem.y
							&& (gem2.y - (gem.fallSpeed + 50 - 1)) <= gem.y) {
						if (gem2.excited == 0) {
							gem.excited = 0;
							gem.y = gem2.y - gem.size;
							gem.inity = gem.y;
						}
					}
				}
				excited++;
			}
			// Gems at index 0, 3 and 4 reaching y 85, the top-row y from init, trigger the first
			// match check; started makes this happen only once.
			if (gemFirst.y == 85 && gemFourth.y == 85 && gemFifth.y == 85) {
				if (!started) {
					doCheck(true);
					waitingDown = true;
					started = true;
				}
			}

			// Vertical drag: the gems in the column move by -moving_gotoy from their rest y,
			// wrapping by 400 (8 rows of 50). For example, inity 85 with gotoy -360 gives 445,
			// which is over 435, so the gem is drawn at 45.
			if (moving_direction == 1) {
				if (gem.x == moving_x) {
					if (gem.excited == 0) {
						gem.y = gem.inity - moving_gotoy;
						if (gem.inity - moving_gotoy > 435) {
							gem.y = gem.inity - moving_gotoy - 400;
						}
						if (gem.inity - moving_gotoy <= 35) {
							gem.y = gem.inity - moving_gotoy + 400;
						}

					}
				}
			} else if (moving_direction == 2) {
				// Horizontal drag wraps by 300 (6 columns of 50), inside the x range of this side:
				// -19..281 on the left and 351..651 on the right.
				if (gem.y == moving_y && gem.excited == 0) {
					gem.x = gem.initx - moving_gotox;

					if (side == 0) {
						if (gem.initx - moving_gotox > 281) {
							gem.x = gem.initx - moving_gotox - 300;
						}
						if (gem.initx - moving_gotox <= -19) {
							gem.x = gem.initx - moving_gotox + 300;
						}
					} else if (side == 1) {
						if (gem.initx - moving_gotox > 651) {
							gem.x = gem.initx - moving_gotox - 300;
						}
						if (gem.initx - moving_gotox <= 351) {
							gem.x = gem.initx - moving_gotox + 300;
						}
					}
				}
			}
		}
		// The board unlocks only when no gem moved, so control checks never run mid-fall.
		if (excited == 0) {
			blocked = false;
			if (mustCheck)
				doControl();
		}
	}

	/**
	 * Only records the drag; the next update call moves the gems.
	 */
	public void doMove(int i, int x, int y, int gx, int gy, int direction,
			int side) {
		moving_i = i;
		moving_x = x;
		moving_y = y;
		moving_gotox = gx;
		moving_gotoy = gy;
		moving_direction = direction;
		moving_side = side;
	}

	public void doControl() {
		mustCheck = false;
		// Rounds the drag to whole 50-pixel cells. For example, gotoy -70 gives 70/50=1.4, which
		// rounds to 1, so control_y is 50 and gotoy becomes -50.
		moving_control_y = Math.round(-moving_gotoy / 50.0f) * 50;
		moving_control_x = Math.round(-moving_gotox / 50.0f) * 50;
		moving_gotoy = -moving_control_y;
		moving_gotox = -moving_control_x;
		if (moving_direction == 1)
			moving_diff = Math.round(-moving_gotoy / 50.0f);
		else if (moving_direction == 2)
			moving_diff = Math.round(-moving_gotox / 50.0f);
		// Puts the dragged gems on the snapped cells before the offsets are cleared.
		update();

		// A miss is assumed until doCheck finds a match and clears this flag.
		noMatch = true;
		moving_gotoyBack = moving_gotoy;
		moving_gotoxBack = moving_gotox;
		// With the offsets at zero, doNewOrder makes the snapped positions the new rest positions.
		moving_gotoy = 0;
		moving_gotox = 0;
		doNewOrder();
		doCheck(true);
	}

	/**
	 * Applies the negated snapped offset from the new rest positions, which returns the gems to
	 * their cells from before the drag, then re-sorts.
	 */
	private void goBack() {

		if (noMatch) {
			moving_gotoy = -moving_gotoyBack;
			moving_gotox = -moving_gotoxBack;
			update();
			moving_gotoy = 0;
			moving_gotox = 0;
			doNewOrder();
			noMatch = false;
		}
	}

	/**
	 * Builds 48 gems, six per row, at x = column*50-25+6. The first 42 start 500 pixels above
	 * their row, staggered 2 pixels per index; the bottom six start in place. For example, i=7
	 * gives x 31 and y 50+85-500+14=-351.
	 */
	private void initLeft() {
		int size = 50;
		int ceil = 0, row = 0;
		for (int i = 1; i <= (6 * 8); i++) {
			int rand = random.nextInt(randomMax);
			if (i < (6 * 7) + 1)
				g = new Gem(i, (i - ceil * 6) * size - (size / 2) + LeftMargin,
						row * size + 85 - 500 + i * 2, rand, 2);
			else
				g = new Gem(i, (i - ceil * 6) * size - (size / 2) + LeftMargin,
						row * size + 85, rand, 0);
			gemsList.add(g);
			if ((i - ceil * 6) >= 6) {
				row++;
				ceil++;
			}

		}
	}

	/**
	 * Same layout as initLeft, moved 370 pixels right.
	 */
	private void initRight() {
		int size = 50;
		int ceil = 0, row = 0;
		for (int i = 1; i <= (6 * 8); i++) {
			int rand = random.nextInt(randomMax);
			if (i < (6 * 7) + 1)
				g = new Gem(i, (i - ceil * 6) * size - (size / 2) + LeftMargin
						+ 370,
						row * size + 85 - 500 + i * 2, rand, 2);
			else
				g = new Gem(i, (i - ceil * 6) * size - (size / 2) + LeftMargin
						+ 370, row * size + 85,
						rand, 0);
			gemsList.add(g);
			if ((i - ceil * 6) >= 6) {
				row++;
				ceil++;
			}

		}
	}

	/**
	 * The check code treats index k±1 as a horizontal neighbour and k±6 as a vertical one, testing
	 * equal y or x to confirm; this method restores that order after gems move.
	 */
	private void doNewOrder() {
		Collections.sort(gemsList, new GemSort());
		for (int r = 0; r < 6 * 8; r++) {
			Gem gem = gemsList.get(r);
			gem.initx = gem.x;
			gem.inity = gem.y;
		}
	}

	/**
	 * Marks three equal types in a line with excited 1, skipping the bottom row at y 435, then
	 * widens the marks, counts bonuses and reverts the drag if nothing matched.
	 */
	private void doCheck(boolean bonus) {
		for (int k = 0; k < (6 * 8); k++) {
			Gem gem = gemsList.get(k);
			Gem gemLast = gemsList.get((6 * 8) - 1);
			// A vertical triple needs both k-6 and k+6 inside the list.
			if (k >= 6 && k < (6 * 8) - 6) {
				Gem gemy1 = gemsList.get(k - 6);
				Gem gemy2 = gemsList.get(k + 6);
				if (gem.type == gemy1.type && gem.type == gemy2.type
						&& gem.x == gemy1.x && gem.x == gemy2.x
						&& gemy2.y < 435 && gem.y < 435 && gemy1.y < 435
						&& gem.x < gemLast.x) {
					gem.excited = 1;
					gemy1.excited = 1;
					gemy2.excited = 1;
					waitingDown = true;
					noMatch = false;
					Bonus.doCheckBonus(gem.type, 3, side);
				}
			}
			if (k > 0 && k < (6 * 8) - 1) {
				Gem gemx1 = gemsList.get(k - 1);
				Gem gemx2 = gemsList.get(k + 1);
				// Equal y keeps a triple from spanning the end of one row and the start of the
				// next.
				if (gem.type == gemx1.type && gem.type == gemx2.type
						&& gem.y == gemx1.y && gem.y == gemx2.y
						&& gemx2.y < 435 && gemx2.x < gemLast.x) {
					gem.excited = 1;
					gemx1.excited = 1;
					gemx2.excited = 1;
					waitingDown = true;
					noMatch = false;
					Bonus.doCheckBonus(gem.type, 3, side);
				}
			}
		}
		// Run twice, so marks added in one pass can spread further in the next.
		doCheckPartial();
		doCheckPartial();
		Bonus.countBonus();
		if (noMatch)
			goBack();
	}

	/**
	 * Extends each mark to any neighbour of the same type, then flags every settled gem above a
	 * marked gem with 2 so it falls into the gap.
	 */
	private void doCheckPartial() {
		for (int k = 0; k < (6 * 8); k++) {
			Gem gem = gemsList.get(k);
			Gem gemLast = gemsList.get((6 * 8) - 1);
			if ((k >= 6 && k < (6 * 8) - 6) && gem.excited == 1) {
				Gem gemy1 = gemsList.get(k - 6);
				Gem gemy2 = gemsList.get(k + 6);
				if (gem.type == gemy1.type && gem.x == gemy1.x && gem.y < 435
						&& gemy1.y < 435 && gem.x < gemLast.x
						&& gemy1.excited != 1) {
					gemy1.excited = 1;
					Bonus.doCheckBonus(gemy1.type, 1, side);
				}
				if (gem.type == gemy2.type && gem.x == gemy2.x && gemy2.y < 435
						&& gem.y < 435 && gem.x < gemLast.x
						&& gemy2.excited != 1) {
					gemy2.excited = 1;
					Bonus.doCheckBonus(gemy2.type, 1, side);
				}
			}

			else if (k < 6 && gem.excited == 1) {
				Gem gemy2 = gemsList.get(k + 6);
				if (gem.type == gemy2.type && gem.x == gemy2.x && gemy2.y < 435
						&& gem.y < 435 && gem.x < gemLast.x
						&& gemy2.excited != 1) {
					gemy2.excited = 1;
					Bonus.doCheckBonus(gemy2.type, 1, side);
				}
			}

			if ((k > 0 && k < (6 * 8) - 1) && gem.excited == 1) {
				Gem gemx1 = gemsList.get(k - 1);
				Gem gemx2 = gemsList.get(k + 1);
				if (gem.type == gemx1.type && gem.y == gemx1.y && gemx1.y < 435
						&& gemx1.x < gemLast.x && gemx1.excited != 1) {
					gemx1.excited = 1;
					Bonus.doCheckBonus(gemx1.type, 1, side);
				}
				if (gem.type == gemx2.type && gem.y == gemx2.y && gemx2.y < 435
						&& gemx2.x < gemLast.x && gemx2.excited != 1) {
					gemx2.excited = 1;
					Bonus.doCheckBonus(gemx2.type, 1, side);
				}
			}
		}
		// Going from high to low index lets the 2 flag climb a whole column in one pass.
		for (int k = (6 * 8) - 1; k >= 0; k--) {
			Gem gem = gemsList.get(k);
			if (k >= 6) {
				Gem gem1 = gemsList.get(k - 6);
				if (gem.excited == 1 && gem1.excited == 0) {
					gem1.excited = 2;
				}
				if (gem.excited == 2 && gem1.excited == 0) {
					gem1.excited = 2;
				}
			}
		}
	}

	/**
	 * For each marked gem, it vibrates and reports the action, then lifts the gem by 500-k pixels
	 * and gives it a new random type. For example, k=10 at y 185 moves to -305.
	 */
	private void getDown() {
		if (!Var.mute && started)
			Assets.Srock.play(Var.SOUND_VOLUME);
		for (int k = 0; k < ((6 * 8) - 1); k++) {
			Gem gem = gemsList.get(k);
			gem.falling = false;
			if (gem.excited == 1) {
				GameScreen.doVibrate();
				doAction(gem.type, gem.value, side);
				gem.y = gem.y - (500 - k);
				gem.excited = 2;
				gem.type = random.nextInt(randomMax);
			}
		}
	}

	/**
	 * Setting mustCheck makes the next settled update run doControl again, so cascades are
	 * checked.
	 */
	public void doAction(int t, int v, int s) {
		mustCheck = true;
		Battle.doAction(t, v, s);
		Hero.doAction(t, v, s);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getGemsList() {
		return gemsList;
	}
}
