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

    /**
     * The account's cart as the server holds it, with the full-reduction rule its goods take part in.
     */
    public List<ShoppingCartCommodity> result;
    public ReduceRuleBean reduceRuleBean;

}
