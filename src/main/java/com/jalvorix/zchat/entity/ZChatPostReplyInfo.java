/*
 * Answer entity wrapping one ZChatPostReply object, postReply, beside the status it inherits from
 * StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 指定照片（帖子）及其回复的返回结果
 */
public class ZChatPostReplyInfo extends StatusInfo {
	private ZChatPostReply postReply;

	public ZChatPostReply getPostReply() {
		return postReply;
	}

	public void setPostReply(ZChatPostReply postReply) {
		this.postReply = postReply;
	}
}
