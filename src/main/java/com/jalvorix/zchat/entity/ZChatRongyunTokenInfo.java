/*
 * Answer entity wrapping one ZChatRongyunToken object under the name refreshTokenInfo, beside the
 * status inherited from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 融云token返回结果
 */
public class ZChatRongyunTokenInfo extends StatusInfo {
	private ZChatRongyunToken refreshTokenInfo;

	public ZChatRongyunToken getRefreshTokenInfo() {
		return refreshTokenInfo;
	}

	public void setRefreshTokenInfo(ZChatRongyunToken refreshTokenInfo) {
		this.refreshTokenInfo = refreshTokenInfo;
	}
}
