/*
 * Describes one gift event: who sent which gift to whom, how many, at what price and in which
 * currency. costtype takes coinCosttype (0) for coin spending or diamondCosttype (1) for diamond
 * spending. Nothing in the class enforces either value, and all fields are plain accessors with no
 * logic.
 */
package com.jalvorix.zchat.entity;

import java.io.Serializable;

/**
 * 
 * 类描述: 礼物实体类
 *
 */
public class ZChatGift implements Serializable {
	/**
	 * 赠送者昵称
	 */
	private String fromnickname;
	/**
	 * 赠送者用户id
	 */
	private String fromuserid;
	/**
	 * 赠送时间
	 */
	private String evttime;
	/**
	 * 赠送礼物件数
	 */
	private int giftcount;

	/**
	 * 赠送礼物id
	 */
	private String giftid;
	/**
	 * 礼物名称
	 */
	private String giftname;
	
	/**
	 * 礼物价格
	 */
	private long giftprice;
	/**
	 * 礼物图片
	 */
	private String titleimageurl;
	/**
	 * 被赠送者昵称
	 */
	private String tonickname;
	/**
	 * 被赠送者id
	 */
	private String touserid;
	/**
	 * 类型
	 */
	private int type;
    
	/**
	 * 礼物消费的类型（0 芒果币消费，1钻石消费）
	 */
	private int costtype;
	
	/**
	 * 芒果币消费
	 */
	public static final int coinCosttype = 0;
	
	/**
	 * 钻石消费
	 */
	public static final int diamondCosttype = 1;
	
	public int getCosttype() {
		return costtype;
	}
	public String getEvttime() {
		return evttime;
	}
	public String getFromnickname() {
		return fromnickname;
	}
	public String getFromuserid() {
		return fromuserid;
	}
	public int getGiftcount() {
		return giftcount;
	}
	public String getGiftid() {
		return giftid;
	}
	public String getGiftname() {
		return giftname;
	}
	/**
	 * giftprice is a long while giftcount is an int, so multiplying the two, for example giftprice
	 * * giftcount, is done in long arithmetic.
	 */
	public long getGiftprice() {
		return giftprice;
	}
	public String getTitleimageurl() {
		return titleimageurl;
	}
	public String getTonickname() {
		return tonickname;
	}
	public String getTouserid() {
		return touserid;
	}
	public int getType() {
		return type;
	}
	/**
	 * Stores any int as given. Values other than 0 and 1 match neither coinCosttype nor
	 * diamondCosttype.
	 */
	public void setCosttype(int costtype) {
		this.costtype = costtype;
	}
	/**
	 * evttime is a String here, unlike the long evttime in DiamandBill, so it cannot be compared
	 * as a number without parsing it first.
	 */
	public void setEvttime(String evttime) {
		this.evttime = evttime;
	}
	public void setFromnickname(String fromnickname) {
		this.fromnickname = fromnickname;
	}
	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}
	public void setGiftcount(int giftcount) {
		this.giftcount = giftcount;
	}
	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}
	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}
	public void setGiftprice(long giftprice) {
		this.giftprice = giftprice;
	}
	public void setTitleimageurl(String titleimageurl) {
		this.titleimageurl = titleimageurl;
	}
	public void setTonickname(String tonickname) {
		this.tonickname = tonickname;
	}
	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}
	public void setType(int type) {
		this.type = type;
	}

}
