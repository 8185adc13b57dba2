/*
 * Answer entity adding contents to the inherited status; its items are plain strings, not objects.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 最近收到的礼物返回结果
 */
public class ZCharRecentlyReceivedGiftsInfo extends StatusInfo {
	private List<String> contents;

	public List<String> getContents() {
		return contents;
	}

	public void setContents(List<String> contents) {
		this.contents = contents;
	}
}
