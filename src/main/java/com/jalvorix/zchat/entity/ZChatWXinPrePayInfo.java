package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 微信预支付返回结果
 */
public class ZChatWXinPrePayInfo extends StatusInfo {
	private ZChatWXinPrePay prepayinfo;

	public ZChatWXinPrePay getPrepayinfo() {
		return prepayinfo;
	}

	public void setPrepayinfo(ZChatWXinPrePay prepayinfo) {
		this.prepayinfo = prepayinfo;
	}
}
