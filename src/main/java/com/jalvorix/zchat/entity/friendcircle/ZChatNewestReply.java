/*
 * Describes one newest-reply entry on a photo: who replied and to whom, the text, counts and
 * flags, and the photo's url and upload time. NewestReplyComparator orders these by updatetime.
 * Unlike the feed items this class does not extend ZChatBaseFriendCircle, so equality is object
 * identity and two copies of the same reply stay distinct.
 */
package com.jalvorix.zchat.entity.friendcircle;

public class ZChatNewestReply {

	public static final int VALID_TYPE = 1;
	/**
	 * 评论内容
	 */
	private String comment;

	/**
	 * Kept separate from updatetime; only updatetime is read by NewestReplyComparator.
	 */
	private String createtime;

	/**
	 * 点赞数
	 */
	private int flowercount;

	// 评论者昵称
	private String fromnickname;

	// 评论者id
	private String fromuserid;
	// 评论者头像
	private String headimageurl;

	private int id;
	/**
	 * 评论类型
	 */
	private int iscomment;
	/**
	 * 删除标记
	 */
	private int isdelete;

	/**
	 * 点赞
	 */
	private int isflower;

	/**
	 * 赞
	 */
	private int iszan;
	// 照片拥有者id
	private String owneruserid;

	/**
	 * 照片id
	 */
	private String photoid;

	/**
	 * 被评论人id
	 */
	private String touserid;

	/**
	 * 最后回复时间
	 */
	private String updatetime;

	/**
	 * 照片上传时间
	 */
	private String uploadtime;

	/**
	 * 照片url
	 */
	private String url;

	public String getComment() {
		return comment;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getFlowercount() {
		return flowercount;
	}

	public String getFromnickname() {
		return fromnickname;
	}

	public String getFromuserid() {
		return fromuserid;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public int getId() {
		return id;
	}

	/**
	 * The flag getters return the raw ints as stored, or 0 when a flag was never set; no value is
	 * mapped to a meaning here.
	 */
	public int getIscomment() {
		return iscomment;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public int getIsflower() {
		return isflower;
	}

	public int getIszan() {
		return iszan;
	}

	public String getOwneruserid() {
		return owneruserid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public String getTouserid() {
		return touserid;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getUploadtime() {
		return uploadtime;
	}

	public String getUrl() {
		return url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setFlowercount(int flowercount) {
		this.flowercount = flowercount;
	}

	public void setFromnickname(String fromnickname) {
		this.fromnickname = fromnickname;
	}

	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIscomment(int iscomment) {
		this.iscomment = iscomment;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public void setIsflower(int isflower) {
		this.isflower = isflower;
	}

	public void setIszan(int iszan) {
		this.iszan = iszan;
	}

	public void setOwneruserid(String owneruserid) {
		this.owneruserid = owneruserid;
	}

	/**
	 * This id is the only link to the photo post, since this class has no newsId.
	 */
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}

	/**
	 * Must be in a form DateUtil.parseDateTimeSecond turns into a Date; if that returns null, the
	 * comparator reports this entry equal to every other.
	 */
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUploadtime(String uploadtime) {
		this.uploadtime = uploadtime;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
