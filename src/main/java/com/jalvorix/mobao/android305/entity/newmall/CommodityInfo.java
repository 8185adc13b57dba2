/*
 * Serializable price and stock data for one commodity variant, reached through plain getters and
 * setters. Prices are long values, except originalPrice, which is a String. The static getPayPrice
 * chooses one of price, initialPrice, groupAlonePrice or groupForegift from the commodity type and
 * three purchase flags passed in by the caller. It only calls getters and changes no state.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import cn.ab.xz.util.CommodityTypeUtils;

import java.io.Serializable;

public class CommodityInfo implements Serializable {

	private String commodityInfoId ;
	private String commodityId ;

	private String originalPrice ;
	private String thumbnail ;
	private int salesVolume ;

	private long price ;
	private long vipPrice ;
	private long couponValue ;
	/**
	 * getPayPrice reads groupForegift and groupAlonePrice only when CommodityTypeUtils.isGroupType accepts the commodity
	 * type.
	 */
	private long groupForegift;
	private long groupAlonePrice ;
	private long initialPrice;

	private int inventory;
	private int displayInventory;
	private int costType;
	private long postPrice;
	private String createTime ;
	private String updateTime ;
	private String description ;
	/**
	 * 规格相关联id.
	 */
	private String propertyRelationIdList;

	public String getPropertyRelationIdList() {
		return propertyRelationIdList;
	}

	public void setPropertyRelationIdList(String propertyRelationIdList) {
		this.propertyRelationIdList = propertyRelationIdList;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getSalesVolume() {
		return salesVolume;
	}

	public void setSalesVolume(int salesVolume) {
		this.salesVolume = salesVolume;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getDisplayInventory() {
		return displayInventory;
	}

	public void setDisplayInventory(int displayInventory) {
		this.displayInventory = displayInventory;
	}

	public long getGroupForegift() {
		return groupForegift;
	}

	public void setGroupForegift(long groupForegift) {
		this.groupForegift = groupForegift;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public String getCommodityInfoId() {
		return commodityInfoId;
	}

	public void setCommodityInfoId(String commodityInfoId) {
		this.commodityInfoId = commodityInfoId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getCostType() {
		return costType;
	}

	public void setCostType(int costType) {
		this.costType = costType;
	}

	public long getInitialPrice() {
		return initialPrice;
	}

	public void setInitialPrice(long initialPrice) {
		this.initialPrice = initialPrice;
	}

	public long getPostPrice() {
		return postPrice;
	}

	public void setPostPrice(long postPrice) {
		this.postPrice = postPrice;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(long vipPrice) {
		this.vipPrice = vipPrice;
	}

	public long getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(long couponValue) {
		this.couponValue = couponValue;
	}

	public long getGroupAlonePrice() {
		return groupAlonePrice;
	}

	public void setGroupAlonePrice(long groupAlonePrice) {
		this.groupAlonePrice = groupAlonePrice;
	}

	// 按商品类型和购买方式选出应付价格
	public static final long getPayPrice(CommodityInfo info, int commodityType, boolean isUseInitialPrice, boolean isGroupAlone, boolean isGroupForegift) {
		// Starts at 0, but each branch below assigns result, so 0 comes back only when the chosen
		// getter itself returns 0. A null info throws NullPointerException in every branch.
		long result = 0l;
		// When CommodityTypeUtils.isGroupType accepts the type, isGroupAlone wins over isGroupForegift and both fall back
		// to price. isUseInitialPrice is ignored here.
		if (CommodityTypeUtils.isGroupType(commodityType)) {
			// Example: for a group type with groupAlonePrice 3000, groupForegift 500 and price
			// 2800, setting both flags to true yields 3000, while setting only isGroupForegift
			// yields 500.
			if (isGroupAlone) {
				result = info.getGroupAlonePrice();
			} else if (isGroupForegift) {
				result = info.getGroupForegift();
			} else {
				result = info.getPrice();
			}

		} else if (6 == commodityType) {
			// Reached only for type 6 after isGroupType has rejected it. Here the two group flags
			// are ignored. Example: with initialPrice 1999 and price 1599, the flag set to true
			// gives 1999 and false gives 1599.
			if (isUseInitialPrice) {
				result = info.getInitialPrice();
			} else {
				result = info.getPrice();
			}
		} else {
			// Every other type pays price and ignores all three flags.
			result = info.getPrice();
		}
		return result;
	}

}
