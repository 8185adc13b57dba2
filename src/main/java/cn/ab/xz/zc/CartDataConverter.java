/*
 * Converts cart commodities into the two shapes other parts take. The server's cart items carry
 * only the commodity id, the spec id (commodityInfoId) and the count. The web item is built
 * entirely by CartConverter.
 */
package cn.ab.xz.zc;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataItemToServer;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;

import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.CartConverter;

/**
 * The cart rows as the server's cart takes them (ids and count) and as the order page takes them.
 */
public class CartDataConverter {

    public static ShoppingCartDataItemToServer toServerItem(ShoppingCartCommodity commodity) {
        ShoppingCartDataItemToServer item = new ShoppingCartDataItemToServer();
        item.commodityId = commodity.commodityId;
        item.commodityInfoId = commodity.commodityInfoId;
        item.count = commodity.count;
        return item;
    }

    /**
     * Maps one to one and keeps the order; the list must not be null. An empty list gives an empty
     * result. Duplicate commodities stay as separate rows.
     */
    public static List<ShoppingCartDataItemToServer> toServerItems(List<ShoppingCartCommodity> commodities) {
        List<ShoppingCartDataItemToServer> items = new ArrayList<>();
        for (ShoppingCartCommodity commodity : commodities) {
            items.add(toServerItem(commodity));
        }
        return items;
    }

    public static ShoppingCartItemToWeb toWebItem(ShoppingCartCommodity commodity) {
        return CartConverter.toWebItem(commodity);
    }
}
