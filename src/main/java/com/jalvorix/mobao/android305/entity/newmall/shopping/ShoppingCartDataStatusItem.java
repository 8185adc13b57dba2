/*
 * Holds a boolean status, a message string and an allCount integer for a cart response.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class ShoppingCartDataStatusItem {

	public boolean status;
	public String msg;
	public int allCount;
	
}
