/*
 * HomeContent subtype pairing two commodity beans from NewMarketCommodityListInfo.
 */
package com.jalvorix.mobao.android305.entity.home;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;

public class Recommendation extends HomeContent {
    /**
     * The two slots are independent, and either can be null, so code showing the pair must check
     * each one.
     */
    private NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean bean1;
    private NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean bean2;

    /**
     * Explicit no-argument constructor that leaves both beans null.
     */
    public Recommendation() {
    }

    public NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean getBean1() {
        return bean1;
    }

    public void setBean1(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean bean1) {
        this.bean1 = bean1;
    }

    public NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean getBean2() {
        return bean2;
    }

    public void setBean2(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean bean2) {
        this.bean2 = bean2;
    }
}
