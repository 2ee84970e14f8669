package com.calrino.dc;

import java.util.Comparator;

public class ItemSort implements Comparator<PopUpItem> {

	  private int firstCost = 0;
	  private int secondCost = 0;



	  /**
	   * Orders items by ascending expCost, and equal costs compare as 0.
	   */
	  public int compare(PopUpItem s1, PopUpItem s2) {

		  
		  firstCost = s1.expCost;
		  secondCost = s2.expCost;
				  
		  return firstCost == secondCost ? 0 : firstCost > secondCost ? 1 : -1;

	  }

	}
