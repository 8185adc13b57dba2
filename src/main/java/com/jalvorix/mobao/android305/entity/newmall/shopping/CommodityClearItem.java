/*
 * Cart list entry whose only field is content, a label text preset in its declaration.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

/**
 * 购物车删除条目
 */
public class CommodityClearItem {

    public CommodityClearItem() {
    }
    public String content = "清空失效商品";
}
