/*
 * Holds two commodities side by side in one recommendation entry; a field left unset stays null.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;

public class CommodityRecommendCommodityItem {

    public Commodity bean1;
    public Commodity bean2;

}
