/*
 * Answer entity adding a single req_data string to the inherited status; ZChatLianLianPayInfo has
 * the same shape.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 支付宝下单返回结果
 */
public class ZChatAliPayInfo extends StatusInfo {
	private String req_data;

	public String getReq_data() {
		return req_data;
	}

	public void setReq_data(String req_data) {
		this.req_data = req_data;
	}
}
