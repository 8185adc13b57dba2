/*
 * Holds one photo's metadata and counters, the current viewer's flower and like flags, and a
 * nested User with the owner's display data. Identity rests only on photoid: equals and hashCode
 * ignore every other field. A refreshed copy with new counts therefore still matches the old one
 * in a list or set.
 */
package com.jalvorix.zchat.entity;

import java.io.Serializable;

/**
 * 类描述: 照片
 *
 */
public class ZChatPhoto implements Serializable {
	/**
	 * 瀑布流鲜花数
	 */
	private int flowercount;
	
	/**
	 * 点赞数.
	 */
	private int zancount;

	/**
	 * 当前用户是否相互关注.
	 *
	 */
	private int isboth;
	
	/**
	 * 照片描述.
	 */
	private String photodescription;
	
	/**
	 *  照片id.
	 */
	private String photoid;
	
	/**
	 *  照片上传时间.
	 */
	private String uploadtime;
	
	/**
	 * 照片地址.
	 */
	private String url;
	
	/**
	 * Kept apart from user.userId. Nothing in this class keeps the two values in step.
	 */
	private String userid;
	
	/**
	 * 佳丽信息
	 */
	private  User user;
	
	/**浏览页是否被当前用户赠送鲜花*/
	public boolean  isflower;
	
	/**浏览页是否被当前用户点赞*/
	public boolean  iszan;

	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass() keeps subclass instances from matching. Two photos whose photoid is
		// null on both sides are equal.
		if (o == null || getClass() != o.getClass()) return false;

		ZChatPhoto that = (ZChatPhoto) o;

		if (photoid != null ? !photoid.equals(that.photoid) : that.photoid != null) return false;

		return true;
	}
	public int getFlowercount() {
		return flowercount;
	}
	public int getIsboth() {
		return isboth;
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
	public User getUser() {
		return user;
	}
	public String getUserid() {
		return userid;
	}
	public int getZancount() {
		return zancount;
	}
	
	@Override
	public int hashCode() {
		// Agrees with equals: the hash of photoid, or 0 when it is null.
		return photoid != null ? photoid.hashCode() : 0;
	}
	
	/**
	 * isflower and iszan are public fields, so they can change without going through these
	 * setters.
	 */
	public boolean isIsflower() {
		return isflower;
	}
	public boolean isIszan() {
		return iszan;
	}
	
	public void setFlowercount(int flowercount) {
		this.flowercount = flowercount;
	}

	/**
	 * This isboth and User's isboth are separate ints. Setting one leaves the other as it was.
	 */
	public void setIsboth(int isboth) {
		this.isboth = isboth;
	}
	
	public void setIsflower(boolean isflower) {
		this.isflower = isflower;
	}
	public void setIszan(boolean iszan) {
		this.iszan = iszan;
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
	
	public void setUser(User user) {
		this.user = user;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public void setZancount(int zancount) {
		this.zancount = zancount;
	}

	
	/**
	 * Nested owner summary. Being static, an instance has no link to an enclosing photo and can be
	 * built on its own. It is Serializable, so a ZChatPhoto with a non-null user can still be
	 * serialized.
	 */
	public static class User implements Serializable{
		/**
		 * 头像
		 */
		private String headerIconUrl;
		/**
		 * 当前用户是否相互关注.
		 */
		private int isboth;
		/**
		 * 用户昵称{nickname}
		 */
		private String nickName;
		/**
		 * 用户id
		 */
		private String userId;	
		
		public String getHeaderIconUrl() {
			return headerIconUrl;
		}
		public int getIsboth() {
			return isboth;
		}
		public String getNickName() {
			return nickName;
		}
		public String getUserId() {
			return userId;
		}
		public void setHeaderIconUrl(String headerIconUrl) {
			this.headerIconUrl = headerIconUrl;
		}
		public void setIsboth(int isboth) {
			this.isboth = isboth;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
