/*
 * Holds one user's profile. Two instances count as the same friend when their userid strings
 * match, whatever their other fields hold. equals and hashCode both use only userid, so lookups by
 * id in a HashSet, a HashMap or List.contains work on that basis. The two copyOfZChatFriend
 * overloads copy field by field into an existing instance or a new one.
 */
package com.jalvorix.zchat.entity;

import java.io.Serializable;
import java.util.Date;

public class ZChatFriend implements Serializable {
	/**
	 * 地区
	 */
	private String area;
	/**
	 * 生日
	 */
	private String birthday;
	/**
	 * 粉丝数{fanscount}
	 */
	private int fanscount;
	/**
	 * 关注数：{focuscount}
	 */
	private int focuscount;
	/**
	 * 头像
	 */
	private String headimageurl;
	/**
	 * 爱好
	 */
	private String hobby;
	/**
	 * 简介
	 */
	private String Introduction;
	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * 当前时间
	 */
	private Date nowDate; 
	/**
	 * 职业
	 */
	private String profession;
	/**
	 * 性别.{MALE（0）: 男，FEMALE（1）: 女}
	 */
	private String sex;
	
	/**
	 * 用户id
	 */
	private String userid;
	private String username;
	/**
	 * sex is a String, so these codes are the text values "0" and "1". An int 0 would not match
	 * them.
	 */
	public static final String MALE = "0";
	public static final String FEMALE = "1";
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass() instead of instanceof means an instance of a subclass never equals a
		// ZChatFriend, even when the userid is the same.
		if (o == null || getClass() != o.getClass()) return false;

		ZChatFriend that = (ZChatFriend) o;

		// Two friends whose userid is null on both sides count as equal. If only one side is null,
		// they are not equal.
		if (userid != null ? !userid.equals(that.userid) : that.userid != null) return false;

		return true;
	}
	/**
	 * All thirteen fields are copied, and dest's earlier values are overwritten, nulls included.
	 * The nowDate Date object is shared rather than cloned, so mutating it through one friend
	 * shows in the other.
	 */
	public static void copyOfZChatFriend(ZChatFriend src ,ZChatFriend dest){
		dest.setUserid(src.getUserid());
		dest.setUsername(src.getUsername());
		dest.setSex(src.getSex());
		dest.setArea(src.getArea());
		dest.setBirthday(src.getBirthday());
		dest.setFanscount(src.getFanscount());
		dest.setFocuscount(src.getFocuscount());
		dest.setHeadimageurl(src.getHeadimageurl());
		dest.setHobby(src.getHobby());
		dest.setIntroduction(src.getIntroduction());
		dest.setNickname(src.getNickname());
		dest.setNowDate(src.getNowDate());
		dest.setProfession(src.getProfession());
	
	}


	/**
	 * The result equals src under equals, because userid is copied, yet it is a separate object.
	 */
	public static ZChatFriend copyOfZChatFriend(ZChatFriend src ) {

		ZChatFriend dest = new ZChatFriend();
		copyOfZChatFriend(src, dest);
		return dest;
	}
	
	public String getArea() {
		return area;
	}
	public String getBirthday() {
		return birthday;
	}
	public int getFanscount() {
		return fanscount;
	}
	public int getFocuscount() {
		return focuscount;
	}
	public String getHeadimageurl() {
		return headimageurl;
	}
	public String getHobby() {
		return hobby;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public String getNickname() {
		return nickname;
	}
	public Date getNowDate() {
		return nowDate;
	}
	public String getProfession() {
		return profession;
	}
	public String getSex() {
		return sex;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}

	@Override
	public int hashCode() {
		// Agrees with equals: a null userid hashes to 0, otherwise the result is the string's own
		// hash, so equal friends land in the same bucket.
		return userid != null ? userid.hashCode() : 0;
	}

	public void setArea(String area) {
		this.area = area;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
	}
	public void setFocuscount(int focuscount) {
		this.focuscount = focuscount;
	}
	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNowDate(Date nowDate) {
		this.nowDate = nowDate;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
