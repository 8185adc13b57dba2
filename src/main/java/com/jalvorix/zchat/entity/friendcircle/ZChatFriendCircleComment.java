/*
 * Holds one comment on a photo: its text, its time, the photo id, and the ids and nicknames of the
 * two users involved. It has no logic; ZChatBaseFriendCircle keeps lists of these for each feed
 * item.
 */
package com.jalvorix.zchat.entity.friendcircle;

import java.io.Serializable;

public class ZChatFriendCircleComment implements Serializable {

	/**
	 * 评论时间
	 */
	private String commenttime;

	/**
	 * 评论内容
	 */
	private String content;

	/**
	 * 回复人昵称
	 */
	private String fromnickname;

	/**
	 * 回复人id
	 */
	private String fromuserid;

	/**
	 * 照片id
	 */
	private String photoid;

	/**
	 * 评论人昵称
	 */
	private String tonickname;

	/**
	 * 评论人id
	 */
	private String touserid;

	/**
	 * Times come back as the raw strings that were set; nothing here parses or checks their
	 * format.
	 */
	public String getCommenttime() {
		return commenttime;
	}

	public String getContent() {
		return content;
	}

	public String getFromnickname() {
		return fromnickname;
	}

	public String getFromuserid() {
		return fromuserid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public String getTonickname() {
		return tonickname;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setCommenttime(String commenttime) {
		this.commenttime = commenttime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromnickname(String fromnickname) {
		this.fromnickname = fromnickname;
	}

	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}

	/**
	 * No reference to a post object is kept; this id string is the only tie to the item the
	 * comment belongs to.
	 */
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public void setTonickname(String tonickname) {
		this.tonickname = tonickname;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}
}
