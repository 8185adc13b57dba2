/*
 * Plain holder for one contact group: its group name and the ZChatFriend entries in childs. It
 * does not extend StatusInfo.
 */
package com.jalvorix.zchat.entity;

import java.util.List;

/**
 * 通讯录分组
 */
public class ZChatContacts {
	private String group;
	private List<ZChatFriend> childs;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public List<ZChatFriend> getChilds() {
		return childs;
	}

	public void setChilds(List<ZChatFriend> childs) {
		this.childs = childs;
	}
}
