/*
 * Response wrapper that adds a CommodityDetailItem result to the fields inherited from StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import com.jalvorix.network.bean.StatusInfo;

public class CommodityDetailInfo extends StatusInfo{

	public CommodityDetailItem result;

}
