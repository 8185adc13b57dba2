/*
 * Answer entity adding orders, a list of ZChatExchangeItem, to the status it inherits from
 * StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 兑换记录返回结果
 */
public class ZChatExchangeRecord extends StatusInfo {
	private List<ZChatExchangeItem> orders;

	public List<ZChatExchangeItem> getOrders() {
		return orders;
	}

	public void setOrders(List<ZChatExchangeItem> orders) {
		this.orders = orders;
	}
}
