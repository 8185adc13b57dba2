/*
 * Maps one shopping cart record to the ORMLite table n_shopping_cart, one field per column. Only
 * id is marked as the ID column, so it alone identifies a row.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "n_shopping_cart")
public class ShoppingCartDBData {

    // userid

    @DatabaseField
    public String userId;

    // 购物商品编号
    @DatabaseField
    public String commodityId;

    // 购物记录id
    @DatabaseField(id = true)
    public String id;

    // 购物商品数量
    @DatabaseField
    public int count;

    // 加入购物车时间
    @DatabaseField
    public long createTime;

    @DatabaseField
    public String commodityPropertyId;
}
