/*
 * Holds one int style, which is 0 by Java default when never set.
 */
package com.jalvorix.zchat.entity;

/**
 * 图文消息附加信息；style 1 为右侧气泡
 */
public class ZChatMsgExtra {
	private int style;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
