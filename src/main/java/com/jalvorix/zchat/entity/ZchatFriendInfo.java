package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 好友列表返回结果
 */
public class ZchatFriendInfo extends StatusInfo {
	private List<ZChatFriend> friendsInfo;

	public List<ZChatFriend> getFriendsInfo() {
		return friendsInfo;
	}

	public void setFriendsInfo(List<ZChatFriend> friendsInfo) {
		this.friendsInfo = friendsInfo;
	}
}
