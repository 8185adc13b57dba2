/*
 * ShoppingCartItem carrying one content string, which starts null, unlike the preset label in
 * ShoppingCartClearItem.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class ShoppingCartTitleItem implements ShoppingCartItem{

	public String content ;
	
}
