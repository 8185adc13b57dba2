/*
 * Static int codes; IS_ACTIVITY and APP_ACTIVITY both hold 1, so a value of 1 matches either.
 */
package com.jalvorix.mobao.android305.entity;

public class WealthDetailContans {
	public static int IS_ACTIVITY = 1;
	
	public static int APP_ACTIVITY = 1;
	public static int PC_ACTIVITY = 2;
}
