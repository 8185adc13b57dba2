/*
 * Extends StatusInfo with a public list of recommended Commodity objects, which stays null until
 * assigned.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class ShoppingCartRecommendCommodityInfo extends StatusInfo {

    public List<Commodity> commodityArray;

}
