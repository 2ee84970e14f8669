/*
 * Sorts gems by the key y*1000 + x, so by ascending y and then by x for x below 1000.
 */
package com.calrino.dc;

import java.util.Comparator;

public class GemSort implements Comparator<Gem> {
    private int i1,i2;
    
    @Override        
    public int compare(Gem s1, Gem s2) {
    	i1 = s1.y*1000 + s1.x;
    	i2 = s2.y*1000 + s2.x;
    	return i1==i2 ? 0 : i1 > i2 ? 1 : -1;
    }
}
