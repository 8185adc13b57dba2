package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * No initializer; infos stays null until set.
 */
public class ShoppingCartCommodityListInfo extends StatusInfo{

    /**
     * 商品信息
     */
    public List<ShoppingCartCommodity> infos;

}
