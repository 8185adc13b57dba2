package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 用户信息返回结果
 */
public class ZChatUserInfo extends StatusInfo {
	private ZChatFriend friendInfo;

	public ZChatFriend getFriendInfo() {
		return friendInfo;
	}

	public void setFriendInfo(ZChatFriend friendInfo) {
		this.friendInfo = friendInfo;
	}
}
