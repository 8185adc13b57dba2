/*
 * Holds obtainNum, obtainType and userNickName for one record, all as strings.
 */
package com.jalvorix.mobao.android305.entity.cointask;

public class ObtainDetailBean {

	public String obtainNum;
	
	public String obtainType;
	
	public String userNickName;
}
