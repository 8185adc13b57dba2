/*
 * Response wrapper that adds a list of Commodity objects to the fields inherited from StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class RecommendCommodityInfo extends StatusInfo{

	public List<Commodity> commodityArray ;
	
}
