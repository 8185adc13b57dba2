/*
 * Holds a chosen quantity, starting at 1, and its upper bound, which is Integer.MAX_VALUE and so
 * sets no limit until it is assigned.
 */
package com.jalvorix.mobao.android305.entity.newmall;

public class CommodityDetailCount {

	public int count = 1 ;
	public int maxValidCount = Integer.MAX_VALUE ;
	
}
