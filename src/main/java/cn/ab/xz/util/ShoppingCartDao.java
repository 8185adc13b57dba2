/*
 * Binds BaseDao to ShoppingCartDBData, so cart records are saved, queried and deleted by string
 * id.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;

public class ShoppingCartDao extends BaseDao<ShoppingCartDBData> {


    public ShoppingCartDao() {
        super(ShoppingCartDBData.class);
    }


}
