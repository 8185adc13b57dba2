/*
 * Has no fields or behaviour, so an instance carries nothing but its class.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

public class CommodityRecommendTitleItem {
    public CommodityRecommendTitleItem() {
    }
}
