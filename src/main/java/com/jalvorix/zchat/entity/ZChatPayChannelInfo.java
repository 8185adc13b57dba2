/*
 * Answer entity adding channelList, a list of ZChatPayChannel entries, to the status inherited
 * from StatusInfo; each entry carries its own enabled flag.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 支付渠道返回结果
 */
public class ZChatPayChannelInfo extends StatusInfo {
	private List<ZChatPayChannel> channelList;

	public List<ZChatPayChannel> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<ZChatPayChannel> channelList) {
		this.channelList = channelList;
	}
}
