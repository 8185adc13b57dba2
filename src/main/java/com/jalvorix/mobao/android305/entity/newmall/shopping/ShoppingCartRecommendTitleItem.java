/*
 * ShoppingCartItem with no fields; only its class identifies the entry.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class ShoppingCartRecommendTitleItem implements ShoppingCartItem{

}
