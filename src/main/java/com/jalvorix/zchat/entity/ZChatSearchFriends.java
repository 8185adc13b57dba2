/*
 * Answer entity adding friends, a list of ZChatFriend, to the status it inherits from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 搜索好友返回结果
 */
public class ZChatSearchFriends extends StatusInfo {
	private List<ZChatFriend> friends;

	public List<ZChatFriend> getFriends() {
		return friends;
	}

	public void setFriends(List<ZChatFriend> friends) {
		this.friends = friends;
	}
}
