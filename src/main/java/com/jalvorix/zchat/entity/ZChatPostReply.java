/*
 * Holds one posted batch with its counters, the viewer's like flag and its list of friend-circle
 * comments. isdelete is an int flag, and POST_DELETED (1) is the value that marks a deleted post,
 * so a check reads getIsdelete() == POST_DELETED.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;

import java.util.List;

/**
 * 类描述: 批次，回复内容Bean
 *
 */
public class ZChatPostReply {
	/**
	 * 标记：帖子被删除
	 */
	public static final int POST_DELETED = 1; 
	/**
	 * 评论信息
	 */
	private List<ZChatFriendCircleComment> comments;
	/**
	 * 鲜花数
	 */
	private int flowercount;
	/**
	 * 头像
	 */
	private String headimageurl;
	/**
	 * 是否被删除
	 */
	private int isdelete;
	/**
	 * 赞数
	 */
	private int zancount;
	/**
	 * 当前用户是否点赞
	 */
	private boolean iszan;
	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * 描述
	 */
	private String photodescription;
	/**
	 * 批次Id
	 */
	private String photoid;
	/**
	 * 批次时间
	 */
	private String uploadtime;
	/**
	 * 批次图片url
	 */
	private String url;
	/**
	 * 用户id
	 */
	private String userid;
	
	
	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show in this
	 * object. It is null until setComments runs.
	 */
	public List<ZChatFriendCircleComment> getComments() {
		return comments;
	}
	
	public int getFlowercount() {
		return flowercount;
	}
	
	public String getHeadimageurl() {
		return headimageurl;
	}

	/**
	 * Any int is accepted. Only 1 matches POST_DELETED, so 0 or any other value reads as not
	 * deleted under that check.
	 */
	public int getIsdelete() {
		return isdelete;
	}

	public String getNickname() {
		return nickname;
	}
	
	public String getPhotodescription() {
		return photodescription;
	}
	
	public String getPhotoid() {
		return photoid;
	}

	public String getUploadtime() {
		return uploadtime;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getUserid() {
		return userid;
	}

	public int getZancount() {
		return zancount;
	}
	
	public boolean isIszan() {
		return iszan;
	}
	
	/**
	 * Keeps the passed list reference, so later changes the caller makes to that list are seen
	 * here.
	 */
	public void setComments(List<ZChatFriendCircleComment> comments) {
		this.comments = comments;
	}
	
	public void setFlowercount(int flowercount) {
		this.flowercount = flowercount;
	}
	
	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}
	
	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}
	
	public void setIszan(boolean iszan) {
		this.iszan = iszan;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setPhotodescription(String photodescription) {
		this.photodescription = photodescription;
	}
	
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}
	
	public void setUploadtime(String uploadtime) {
		this.uploadtime = uploadtime;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public void setZancount(int zancount) {
		this.zancount = zancount;
	}
}
