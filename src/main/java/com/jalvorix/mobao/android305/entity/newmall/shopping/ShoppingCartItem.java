/*
 * Empty marker interface implemented by the title, clear and recommendation cart entries here,
 * which lets them share one element type.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public interface ShoppingCartItem {

}
