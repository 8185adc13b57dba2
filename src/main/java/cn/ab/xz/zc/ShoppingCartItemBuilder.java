package cn.ab.xz.zc;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailCount;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;

/**
 * The order page's line for a commodity bought from its detail page. The price is in yuan, chosen
 * by CommodityInfo.getPayPrice from the commodity type and the way it is bought.
 */
public class ShoppingCartItemBuilder {

    /**
     * useInitialPrice: pay the initial price (first-order commodities bought again); buyAlone:
     * a group commodity bought alone rather than as the group deposit.
     */
    public static ShoppingCartItemToWeb build(CommodityDetailItem detail, CommodityInfo selected,
                                              CommodityDetailCount count, String description,
                                              boolean useInitialPrice, boolean buyAlone) {
        return build(detail, selected, count, description, useInitialPrice, buyAlone, !buyAlone);
    }

    /**
     * groupAlone and groupForegift as CommodityInfo.getPayPrice takes them: neither is a group's
     * own price, which one who joins it pays.
     */
    public static ShoppingCartItemToWeb build(CommodityDetailItem detail, CommodityInfo selected,
                                              CommodityDetailCount count, String description,
                                              boolean useInitialPrice, boolean groupAlone,
                                              boolean groupForegift) {
        ShoppingCartItemToWeb item = new ShoppingCartItemToWeb();
        item.commodityId = detail.commodity.getCommodityId();
        item.commodityInfoId = selected.getCommodityInfoId();
        item.commodityName = detail.commodity.getCommodityName();
        item.description = description;
        item.thumbnail = selected.getThumbnail() != null ? selected.getThumbnail()
                : detail.commodity.getThumbnail();
        item.num = count == null ? 1 : count.count;
        item.price = CommodityInfo.getPayPrice(selected, detail.commodity.getCommodityType(),
                useInitialPrice, groupAlone, groupForegift) / 1E06;
        return item;
    }
}
