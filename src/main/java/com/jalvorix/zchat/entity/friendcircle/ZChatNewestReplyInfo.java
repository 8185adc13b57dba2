package com.jalvorix.zchat.entity.friendcircle;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 最新回复返回结果
 */
public class ZChatNewestReplyInfo extends StatusInfo {
	private List<ZChatNewestReply> newMsg;

	public List<ZChatNewestReply> getNewMsg() {
		return newMsg;
	}

	public void setNewMsg(List<ZChatNewestReply> newMsg) {
		this.newMsg = newMsg;
	}
}
