/*
 * Serializable commodity detail that holds per-variant CommodityInfo entries, images, property
 * groups and share text. It also keeps double-valued price ranges for regular, discounted and
 * group purchases.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailItem implements Serializable{

	public List<CommodityInfo> commodityInfo ;
	public CommodityDetailImageList commodityImageList ;
	public double minPrice ;
	public double maxPrice ;
	public double currenPrice;
	public double minDiscountedPrice ;
	public double maxDiscountedPrice ;

	public int sumSales ;
	public List<CommodityDetailPropertyList> propertyList ;
	/**
	 * Defaults to an empty string instead of null, so code that reads it when it was never
	 * assigned needs no null check.
	 */
	public String commodityTypeTagName = "" ;
	/**
	 * 是否存在可使用的优惠券
	 */
	public boolean existCoupon = false ;

	/**
	 *分享内容
	 */
	public ShareMessage shareMessage;

	/**
	 * The group entries reuse CommodityDetailGroupMsgItem, the same type held in
	 * CommodityDetailGroupMsg.group.
	 */
	public List<CommodityDetailGroupMsgItem> groupArray;
	public double minGroupForegift;
	public double maxGroupForegift;
	public double minGroupAlonePrice ;
	public double maxGroupAlonePrice;
	public Commodity commodity;

}
