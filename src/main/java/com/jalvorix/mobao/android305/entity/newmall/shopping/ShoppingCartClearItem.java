/*
 * Cart list entry whose content the constructor sets to a fixed Chinese label, so every new
 * instance starts with the same text.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class ShoppingCartClearItem implements ShoppingCartItem{

	public String content ;
	
	public ShoppingCartClearItem(){
		content = "清空失效商品";
	}
	
}
