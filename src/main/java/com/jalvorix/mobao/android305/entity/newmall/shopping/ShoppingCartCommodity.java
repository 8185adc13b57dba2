package com.jalvorix.mobao.android305.entity.newmall.shopping;

/**
 * One cart row as the cart endpoint sends it (infos of ShoppingCartCommodityListInfo). checked is
 * kept on the device only. The natural order puts the most recently added row first.
 */
public class ShoppingCartCommodity implements ShoppingCartItem, Comparable<ShoppingCartCommodity>, Cloneable {

    // 购物商品编号
    public String commodityId;
    // 属性编号
    public String commodityInfoId;
    // 商品名称
    public String commodityName;
    // 缩略图url
    public String commodityImg;
    // 规格描述
    public String commodityProperty;
    // 价格（元）
    public double price;
    // 商品数量
    public int count;
    // 加入购物车时间
    public long createTime;
    // 商品类型
    public int commodityType;
    // 是否有效
    public boolean valid;
    // 是否选中
    public boolean checked;
    // 补贴抵扣
    public double quotaDeduction;
    // 可用优惠券张数
    public int couponAvailableCount;
    // 优惠券面值
    public double couponValue;
    // 库存
    private int inventory;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    @Override
    public int compareTo(ShoppingCartCommodity another) {
        if (createTime == another.createTime) {
            return 0;
        }
        return createTime > another.createTime ? -1 : 1;
    }

    @Override
    public ShoppingCartCommodity clone() {
        try {
            return (ShoppingCartCommodity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
