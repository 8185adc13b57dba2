/*
 * Answer entity holding coinCommodityList beside the inherited status. Its ZChatDiamondRecharge
 * items compare by commodityid, so contains or indexOf match on that id alone.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 钻石充值商品返回结果
 */
public class ZChatDiamondRechargeInfo extends StatusInfo {
	private List<ZChatDiamondRecharge> coinCommodityList;

	public List<ZChatDiamondRecharge> getCoinCommodityList() {
		return coinCommodityList;
	}

	public void setCoinCommodityList(List<ZChatDiamondRecharge> coinCommodityList) {
		this.coinCommodityList = coinCommodityList;
	}
}
