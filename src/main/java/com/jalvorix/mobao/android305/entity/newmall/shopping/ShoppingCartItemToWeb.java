package com.jalvorix.mobao.android305.entity.newmall.shopping;

import java.io.Serializable;

/**
 * 结算时商品列表信息
 */
public class ShoppingCartItemToWeb implements Serializable {

    // 购物商品编号
    public String commodityId;

    // 属性编号
    public String commodityInfoId;

    // 商品数量
    public int num;

    // 价格
    public double price;

    // 商品名称
    public String commodityName;

    // 商品描述
    public String description;

    // 缩略图url
    public String thumbnail;

}
