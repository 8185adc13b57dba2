/*
 * Response wrapper that adds a ShoppingCartDataStatusItem result to the fields inherited from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.network.bean.StatusInfo;

public class ShoppingCartDataStatusInfo extends StatusInfo{

	public ShoppingCartDataStatusItem result;

}
