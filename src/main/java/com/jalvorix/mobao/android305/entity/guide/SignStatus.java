/*
 * Holds a single int check-in flag; nothing here limits its values.
 */
package com.jalvorix.mobao.android305.entity.guide;

public class SignStatus {

	//今天是否已签到
	public int hastodaycheckedin;
	
}
