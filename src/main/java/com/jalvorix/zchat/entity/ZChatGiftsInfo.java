/*
 * Answer entity adding gifts, a list of ZChatGift, to the status inherited from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 礼物列表返回结果
 */
public class ZChatGiftsInfo extends StatusInfo {
	private List<ZChatGift> gifts;

	public List<ZChatGift> getGifts() {
		return gifts;
	}

	public void setGifts(List<ZChatGift> gifts) {
		this.gifts = gifts;
	}
}
