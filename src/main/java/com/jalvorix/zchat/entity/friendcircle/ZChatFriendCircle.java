/*
 * Photo post in the friend circle feed. Its setters mirror the photo id into newsId and the upload
 * time into baseUpdateTime, so the equality and time order inherited from the base class depend on
 * setPhotoid and setUploadtime having been called.
 */
package com.jalvorix.zchat.entity.friendcircle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZChatFriendCircle extends ZChatBaseFriendCircle implements
		Serializable {

	public static final int FOLLOWED = 1;
	public static final int FOLLOWED_EACH_OTHER = 2;
	/**
	 * Kept apart from the base class's bFlowerCount; setFlowercount does not update that field,
	 * and setZancount does not update bZanCount.
	 */
	private int flowercount;
	private String headimageurl;
	private int isboth;

	public boolean isflower;
	public boolean iszan;
	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * Starts as an empty list so setUrl can add to it without a null check; after
	 * setPhotoUrls(null), a later setUrl throws NullPointerException.
	 */
	private List<String> photoUrls = new ArrayList<String>();
	/**
	 * 照片描述
	 */
	private String photodescription;
	/**
	 * 照片id
	 */
	private String photoid;
	private String uploadtime;
	private String url;
	/**
	 * 发照片用户id
	 */
	private String userid;
	/**
	 * 点赞数
	 */
	private int zancount;
	
	public int getFlowercount() {
		return flowercount;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public int getIsboth() {
		return isboth;
	}

	public String getNickname() {
		return nickname;
	}

	public List<String> getPhotoUrls() {
		return photoUrls;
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

	public boolean isIsflower() {
		return isflower;
	}

	public boolean isIszan() {
		return iszan;
	}

	public void setFlowercount(int flowercount) {
		this.flowercount = flowercount;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public void setIsboth(int isboth) {
        this.isboth = isboth;
    }

	public void setIsflower(boolean isflower) {
		this.isflower = isflower;
	}

	public void setIszan(boolean iszan) {
		this.iszan = iszan;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Stores the caller's list itself, not a copy, so a later setUrl clears and refills that same
	 * list.
	 */
	public void setPhotoUrls(List<String> photoUrls) {
		this.photoUrls = photoUrls;
	}

	public void setPhotodescription(String photodescription) {
		this.photodescription = photodescription;
	}

	public void setPhotoid(String photoid) {
        this.photoid = photoid;
        this.newsId = photoid;
	}

	public void setUploadtime(String uploadtime) {
		this.baseUpdateTime = uploadtime;
		this.uploadtime = uploadtime;
	}

	/**
	 * Replaces photoUrls with this single entry; calling it after setPhotoUrls discards the list
	 * given there.
	 */
	public void setUrl(String url) {
		this.photoUrls.clear();
		this.photoUrls.add(url);
		this.url = url;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setZancount(int zancount) {
		this.zancount = zancount;
	}
}
