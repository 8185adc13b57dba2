/*
 * Answer entity that adds billingItems, a list of DiamandBill items, to the status inherited from
 * StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 钻石账单返回结果
 */
public class DiamandBillInfo extends StatusInfo {
	private List<DiamandBill> billingItems;

	public List<DiamandBill> getBillingItems() {
		return billingItems;
	}

	public void setBillingItems(List<DiamandBill> billingItems) {
		this.billingItems = billingItems;
	}
}
