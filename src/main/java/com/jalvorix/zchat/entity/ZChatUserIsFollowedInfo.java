package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 是否被关注返回结果
 */
public class ZChatUserIsFollowedInfo extends StatusInfo {
	private boolean followStatus;

	public boolean isFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}
}
