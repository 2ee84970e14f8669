/*
 * Orders PopUpItem objects by ascending expCost, with equal costs comparing equal.
 */
package com.calrino.dc;

import java.util.Comparator;

public class ItemSort implements Comparator<PopUpItem> {

	  public int compare(PopUpItem s1, PopUpItem s2) {
		  return s1.expCost == s2.expCost ? 0 : s1.expCost > s2.expCost ? 1 : -1;

	  }

	}
