package com.jalvorix.mobao.android305.entity.newmall.shopping;

/**
 * 购物车上报
 */
public class ShoppingCartDataItemToServer {

    // 购物商品编号
    public String commodityId;

    // 属性编号
    public String commodityInfoId;

    // 商品数量
    public int count;

}
