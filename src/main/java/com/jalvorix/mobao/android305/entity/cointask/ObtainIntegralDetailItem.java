/*
 * Holds amount, dateline and desc for one entry, all as strings.
 */
package com.jalvorix.mobao.android305.entity.cointask;

public class ObtainIntegralDetailItem {

	public String amount;
	
	public String dateline;
	
	public String desc;
}
