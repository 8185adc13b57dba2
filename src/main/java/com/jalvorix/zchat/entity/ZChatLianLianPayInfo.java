/*
 * Answer entity adding one req_data string to the inherited status, the same shape as
 * ZChatAliPayInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 连连支付下单返回结果
 */
public class ZChatLianLianPayInfo extends StatusInfo {
	private String req_data;

	public String getReq_data() {
		return req_data;
	}

	public void setReq_data(String req_data) {
		this.req_data = req_data;
	}
}
