/*
 * Cart list entry that pairs two Commodity references, bean1 and bean2, inside one
 * ShoppingCartItem.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;

public class RecommendCommodityItem implements ShoppingCartItem{

	public Commodity bean1 ;
	public Commodity bean2 ;
	
}
