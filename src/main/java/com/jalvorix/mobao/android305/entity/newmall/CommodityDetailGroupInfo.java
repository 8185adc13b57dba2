/*
 * Response wrapper that adds a CommodityDetailGroupItem result to the fields inherited from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import com.jalvorix.network.bean.StatusInfo;

public class CommodityDetailGroupInfo extends StatusInfo{

	public CommodityDetailGroupItem result;
	
}
