/*
 * Response wrapper that adds a FirstPlaceOrderStatusItem result to the fields inherited from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import com.jalvorix.network.bean.StatusInfo;

public class FirstPlaceOrderStatusInfo extends StatusInfo {

    public FirstPlaceOrderStatusItem result;

}
