/*
 * Serializable holder of four strings (title, imgUrl, content and url), each with a getter and
 * setter. Because it is Serializable, it can be put into an Intent as an extra or written with
 * Java serialization.
 */
package com.jalvorix.zchat.entity;

import java.io.Serializable;

/**
 * 
 * 类描述: 待转发的图文链接消息（标题、图片、内容、链接）
 *
 */
public class ZChatRichMsg implements Serializable {
	private String title;
	private String imgUrl;
	private String content;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
