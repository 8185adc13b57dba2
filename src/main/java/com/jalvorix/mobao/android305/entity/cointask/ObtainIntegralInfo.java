/*
 * Holds title and content text, a drawableId int and a shareMethod string.
 */
package com.jalvorix.mobao.android305.entity.cointask;

public class ObtainIntegralInfo {

	public String integralTitle;
	
	public String integralContent;
	
	public int drawableId;
	
	public String shareMethod;

}
