package com.jalvorix.zchat.entity.friendcircle;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 点赞返回结果
 */
public class ZChatFriendCircleZanInfo extends StatusInfo {
	private int likeCount;

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
}
