/*
 * Wraps a ZChatGift with the CheckBox that shows it, a checked flag and an integer view tag.
 * checked is a separate field, so it does not follow the CheckBox's own state unless callers keep
 * the two in step.
 */
package com.jalvorix.zchat.entity;

import android.widget.CheckBox;

/**
 * 类描述: 送礼信息
*/
public class ZChatGiveGiftShow {
	/**
	 * 送礼物信息
	 */
	private ZChatGift zChatGift;
	/**
	 * 选择框
	 */
	private CheckBox checkBox;
	/**
	 * 是否选择
	 */
	private boolean checked;
	/**
	 * tag
	 */
	private int viewTag;
	
	public CheckBox getCheckBox() {
		return checkBox;
	}
	public int getViewTag() {
		return viewTag;
	}
	public ZChatGift getzChatGift() {
		return zChatGift;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setViewTag(int viewTag) {
		this.viewTag = viewTag;
	}
	public void setzChatGift(ZChatGift zChatGift) {
		this.zChatGift = zChatGift;
	}
	
}
