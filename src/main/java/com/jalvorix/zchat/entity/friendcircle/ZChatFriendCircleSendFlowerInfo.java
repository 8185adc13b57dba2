package com.jalvorix.zchat.entity.friendcircle;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 送花返回结果
 */
public class ZChatFriendCircleSendFlowerInfo extends StatusInfo {
	private int flowerCount;

	public int getFlowerCount() {
		return flowerCount;
	}

	public void setFlowerCount(int flowerCount) {
		this.flowerCount = flowerCount;
	}
}
