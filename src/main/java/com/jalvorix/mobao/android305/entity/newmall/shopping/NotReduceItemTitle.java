/*
 * Shopping cart list entry that carries only a title string and is marked as a ShoppingCartItem.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class NotReduceItemTitle implements ShoppingCartItem{

	public String title;
	
}
