/*
 * Answer entity adding one portraitUrl string to the status it inherits from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 修改头像返回结果
 */
public class ZChatChangeHeadIconInfo extends StatusInfo {
	private String portraitUrl;

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}
}
