/*
 * Cart title entry holding one text, content, which is null until set.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

/**
 * 购物车标题条目
 */
public class CommodityTitleItem {
    public String content;
}
