/*
 * Article item shown in the friend circle feed next to photo posts. setArticleid mirrors the id
 * into newsId and setPublishtime mirrors the time into baseUpdateTime, which the base class uses
 * for equality and for newest-first order, so both must be set before items are compared or
 * sorted. Comments are held in this class's own field and in the base field, joined by the getter
 * override.
 */
package com.jalvorix.zchat.entity.friendcircle;

import java.util.List;

import cn.ab.xz.util.Exposed;

/**
 * 朋友圈好看
 */
public class ZChatSpectacular extends ZChatBaseFriendCircle {

	/**
	 * 文章链接地址
	 */
	private String articlecontenturl;

	/**
	 * 文章描述
	 */
	private String articledescription;

	/**
	 * 文章id
	 */
	private String articleid;

	/**
	 * 文章图片
	 */
	private String articleimage;

	/**
	 * 点赞数
	 */
	private int flowercount;

	/**
	 * 文章标题
	 */
	private String articletitle;
	/**
	 * This class keeps comments in its own field and overrides both accessors. JSON conversion
	 * leaves this field out, as the base class's field already carries the name "comments"; the
	 * getter then falls back to the base class's field.
	 */
	@Exposed(enabled = false)
	private List<ZChatFriendCircleComment> comments;

	/**
	 * 赞
	 */
	private int zancount;

	public boolean isfolwer;
	public boolean iszan;

	/**
	 * 企业号描述
	 */
	private String publicnumberDescription;

	/**
	 * 企业号名称
	 */
	private String publicnumberName;

	/**
	 * 企业号id
	 */
	private String publicnumberid;

	/**
	 * 企业号图片
	 */
	private String publicnumberlogourl;

	/**
	 * 发布时间
	 */
	private String publishtime;

	public String getArticlecontenturl() {
		return articlecontenturl;
	}

	public String getArticledescription() {
		return articledescription;
	}

	public String getArticleid() {
		return articleid;
	}

	public String getArticleimage() {
		return articleimage;
	}

	public String getArticletitle() {
		return articletitle;
	}

	/**
	 * Returns this class's list and falls back to the base list only while that list is null, so
	 * an empty list here still wins. Example: after setComments(listA) the result is listA
	 * whatever the base holds, and after setComments(null) the base list shows again.
	 */
	@Override
	public List<ZChatFriendCircleComment> getComments() {
		return comments != null ? comments : super.getComments();
	}

	/**
	 * Separate from the base class's bFlowerCount; neither setFlowercount nor setZancount writes
	 * the base counters.
	 */
	public int getFlowercount() {
		return flowercount;
	}

	public String getPublicnumberDescription() {
		return publicnumberDescription;
	}

	public String getPublicnumberName() {
		return publicnumberName;
	}

	public String getPublicnumberid() {
		return publicnumberid;
	}

	public String getPublicnumberlogourl() {
		return publicnumberlogourl;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public int getZancount() {
		return zancount;
	}

	public boolean isIsfolwer() {
		return isfolwer;
	}

	public boolean isIszan() {
		return iszan;
	}

	public void setArticlecontenturl(String articlecontenturl) {
		this.articlecontenturl = articlecontenturl;
	}

	public void setArticledescription(String articledescription) {
		this.articledescription = articledescription;
	}

	/**
	 * Also sets identity: two articles with the same id are equal and share a hash code, but one
	 * is never equal to a photo post with the same id, because equals compares classes.
	 */
	public void setArticleid(String articleid) {
		this.newsId = articleid;
		this.articleid = articleid;
	}

	public void setArticleimage(String articleimage) {
		this.articleimage = articleimage;
	}

	public void setArticletitle(String articletitle) {
		this.articletitle = articletitle;
	}

	/**
	 * Writes only this class's field and leaves the base list as it was, so the base list
	 * reappears if this field is later set to null.
	 */
	@Override
	public void setComments(List<ZChatFriendCircleComment> comments) {
		this.comments = comments;
	}

	public void setFlowercount(int flowercount) {
		this.flowercount = flowercount;
	}


	public void setIsfolwer(boolean isfolwer) {
		this.isfolwer = isfolwer;
	}

	public void setIszan(boolean iszan) {
		this.iszan = iszan;
	}

	public void setPublicnumberDescription(String publicnumberDescription) {
		this.publicnumberDescription = publicnumberDescription;
	}

	public void setPublicnumberName(String publicnumberName) {
		this.publicnumberName = publicnumberName;
	}

	public void setPublicnumberid(String publicnumberid) {
		this.publicnumberid = publicnumberid;
	}

	public void setPublicnumberlogourl(String publicnumberlogourl) {
		this.publicnumberlogourl = publicnumberlogourl;
	}

	/**
	 * A publish time that DateUtil.parseDateTimeMillis fails on makes compareTo return 0 against
	 * any item.
	 */
	public void setPublishtime(String publishtime) {
		this.baseUpdateTime = publishtime;
		this.publishtime = publishtime;
	}

	public void setZancount(int zancount) {
		this.zancount = zancount;
	}
}
