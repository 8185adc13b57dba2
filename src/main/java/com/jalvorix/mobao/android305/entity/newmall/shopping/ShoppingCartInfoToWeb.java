package com.jalvorix.mobao.android305.entity.newmall.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 结算时购物车信息
 */
public class ShoppingCartInfoToWeb implements Serializable {

    // 总金额
    public double totalAmount;

    // 购物商品列表
    public List<ShoppingCartItemToWeb> commodityList;

}
