/*
 * A commodity list entry from the market listing that also carries a spokesman reward value as a
 * long, set and read through plain accessors.
 */
package com.jalvorix.mobao.android305.entity.spokesman;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;

public class SpokesmanCommodity extends  NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean{

    private long spokesmanRewardValue;

    public long getSpokesmanRewardValue() {
        return spokesmanRewardValue;
    }

    public void setSpokesmanRewardValue(long spokesmanRewardValue) {
        this.spokesmanRewardValue = spokesmanRewardValue;
    }
}
