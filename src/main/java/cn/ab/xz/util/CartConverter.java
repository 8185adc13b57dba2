/*
 * Converts shopping-cart and commodity objects between the shapes used by the local database, the
 * server request, the web page and the market list. toDbData turns a ShoppingCartCommodity into a
 * stored row, and toServerItems or toServerItem turn stored rows into server items. toWebItem and
 * toMarketBean build view-side objects. Every method only copies fields and keeps no state.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataItemToServer;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class CartConverter {

    /**
     * Returns null, not an empty list, for a null or empty input, so callers must check before
     * iterating. Otherwise it returns one server item per row, in the same order.
     */
    public static List<ShoppingCartDataItemToServer> toServerItems(
	    List<ShoppingCartDBData> DBData) {
	if (DBData == null || DBData.isEmpty()) {
	    return null;
	}
	List<ShoppingCartDataItemToServer> serverItems = new ArrayList<>();
	for (ShoppingCartDBData db : DBData) {
	    ShoppingCartDataItemToServer item = toServerItem(db);
	    serverItems.add(item);
	}
	return serverItems;
    }

    /**
     * A null input gives null. Otherwise each listed field is copied one to one into a new market
     * list bean.
     */
    public static NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean toMarketBean(
	    Commodity commodity) {
	if (commodity == null) {
	    return null;
	}

	NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean marketCommodity = new NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean();

	// 商品缩略图
	marketCommodity.setThumbnail(commodity.getThumbnail());
	// 会员价
	marketCommodity.setVipPrice(commodity.getVipPrice());
	// 开始时间
	marketCommodity.setStartTime(commodity.getStartTime());
	// 渠道
	marketCommodity.setChannel(commodity.getChannel());
	// 原价
	marketCommodity.setOriginalPrice(commodity.getOriginalPrice());
	// 商品描述
	marketCommodity.setCommodityDescription(commodity
	    .getCommodityDescription());
	// 商品ID
	marketCommodity.setCommodityId(commodity.getCommodityId());
	// 商品名称
	marketCommodity.setCommodityName(commodity.getCommodityName());
	// 商品状态
	marketCommodity.setCommodityStatus(commodity.getCommodityStatus());
	// 费用类型
	marketCommodity.setCostType(commodity.getCostType());
	// 商品类型
	marketCommodity.setCommodityType(commodity.getCommodityType());
	// 序号
	marketCommodity.setSequence(commodity.getSequence());
	// 特卖剩余下架时间
	marketCommodity.setOnSaleLeftTime(commodity.getOnSaleLeftTime());
	// 商品页面地址
	marketCommodity.setHtmlUrl(commodity.getHtmlUrl());
	// 拼团所需人数
	marketCommodity.setGroupneedpeople(commodity.getGroupneedpeople());
	// 是否包邮
	marketCommodity.setFreePost(commodity.getFreePost());
	// 结束时间
	marketCommodity.setEndTime(commodity.getEndTime());
	// 是否特卖中
	marketCommodity.setOnSale(commodity.isOnSale());
	// 更新时间
	marketCommodity.setUpdateTime(commodity.getUpdateTime());
	// 创建时间
	marketCommodity.setCreateTime(commodity.getCreateTime());
	// 价格
	marketCommodity.setPrice(commodity.getPrice());

	return marketCommodity;
    }

    /**
     * The commodity's commodityInfoId is stored as commodityPropertyId. The row id is built from
     * both the commodity id and that info id through CacheKeys.buildUserKey. The user id is read
     * from UserSecretInfoUtil at call time.
     */
    public static ShoppingCartDBData toDbData(ShoppingCartCommodity commodity) {
	ShoppingCartDBData db = new ShoppingCartDBData();
	db.commodityPropertyId = commodity.commodityInfoId;
	db.commodityId = commodity.commodityId;
	db.count = commodity.count;
	db.createTime = commodity.createTime;
	db.userId = UserSecretInfoUtil.getUserId();
      db.id = CacheKeys.buildUserKey(commodity.commodityId, commodity.commodityInfoId);
	return db;
    }

    /**
     * Sends only the commodity id and the property id, mapping commodityPropertyId back to
     * commodityInfoId. Count and user id are not carried over.
     */
    public static ShoppingCartDataItemToServer toServerItem(ShoppingCartDBData dbData) {
	ShoppingCartDataItemToServer data = new ShoppingCartDataItemToServer();
	data.commodityId = dbData.commodityId;
	data.commodityInfoId = dbData.commodityPropertyId;
	return data;
    }

    /**
     * Renames fields for the web side: commodityProperty becomes description, count becomes num
     * and commodityImg becomes thumbnail.
     */
    public static ShoppingCartItemToWeb toWebItem(ShoppingCartCommodity commodity) {
	ShoppingCartItemToWeb data = new ShoppingCartItemToWeb();
	data.commodityId = commodity.commodityId;
	data.commodityInfoId = commodity.commodityInfoId;
	data.commodityName = commodity.commodityName;
	data.description = commodity.commodityProperty;
	data.num = commodity.count;
	data.price = commodity.price;
	data.thumbnail = commodity.commodityImg;
	return data;
    }
}
