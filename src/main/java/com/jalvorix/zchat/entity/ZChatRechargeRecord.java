/*
 * Answer entity adding orders, a list of ZChatDiamandOrder records, to the status inherited from
 * StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 钻石充值记录返回结果
 */
public class ZChatRechargeRecord extends StatusInfo {
	private List<ZChatDiamandOrder> orders;

	public List<ZChatDiamandOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<ZChatDiamandOrder> orders) {
		this.orders = orders;
	}
}
