package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;

/**
 * Kinds of commodity type.
 */
public class CommodityTypeUtils {

    /** Type 7: a group that only new users may join. */
    public static final int NEW_USER_GROUP_COMMODITY_TYPE = 7;

    /**
     * True for the types bought as a group: group buying, multi groupon, groupon lottery and the
     * new-user group.
     */
    public static boolean isGroupType(int commodityType) {
        return commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE
                || commodityType == NewMarketCommodityListInfo.MULTI_GROUPON
                || commodityType == NewMarketCommodityListInfo.GROUPON_LOTTERY
                || commodityType == NEW_USER_GROUP_COMMODITY_TYPE;
    }
}
