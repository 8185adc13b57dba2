/*
 * Describes one completed exchange order and makes such items sortable newest first. compareTo
 * parses each dateline string through DateUtil.parseDateTime and compares the resulting
 * millisecond times in reverse. Collections.sort on a list of these therefore puts the latest
 * order at index 0.
 */
package com.jalvorix.zchat.entity;

import cn.ab.xz.util.DateUtil;

/**
 * 
 * 类描述:兑换完成的一条记录
 *
 */
public class ZChatExchangeItem implements Comparable<ZChatExchangeItem>{
	 /**
	  * 订单时间
	  */
	private String dateline;
	 /**
	  * 商品名称
	  */
	private String commodityname;
	/**
	 * 数量
	 */
	private int count;
	/**
	 * 商品价格
	 */
	private int commodityprice;
	/**
	 * 总价格
	 */
	private String commodityaloneprice;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 订单状态
	 */
	private int orderStatus;
	/**
	 * 订单状态描述：类似成功
	 */
	private String orderStatusMsg;
	/**
	 * 订单信息
	 */
	private String orderMessage;
	public String getCommodityaloneprice() {
		return commodityaloneprice;
	}
	public String getCommodityname() {
		return commodityname;
	}
	public int getCommodityprice() {
		return commodityprice;
	}
	public int getCount() {
		return count;
	}
	public String getDateline() {
		return dateline;
	}
	public String getOrderMessage() {
		return orderMessage;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public String getOrderStatusMsg() {
		return orderStatusMsg;
	}
	public void setCommodityaloneprice(String commodityaloneprice) {
		this.commodityaloneprice = commodityaloneprice;
	}
	public void setCommodityname(String commodityname) {
		this.commodityname = commodityname;
	}
	public void setCommodityprice(int commodityprice) {
		this.commodityprice = commodityprice;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public void setOrderMessage(String orderMessage) {
		this.orderMessage = orderMessage;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderStatusMsg(String orderStatusMsg) {
		this.orderStatusMsg = orderStatusMsg;
	}
	// 按订单时间倒序
	@Override
	public int compareTo(ZChatExchangeItem another) {
		// Both datelines are parsed again on every comparison, so a sort repeats this work for the
		// same item many times.
		long thisTime = DateUtil.parseDateTime(dateline).getTime();
		long anotherTime = DateUtil.parseDateTime(another.dateline).getTime();
		// Example: this item at 10:00 and another at 09:00 gives a larger thisTime, so -1 puts
		// this item first, the reverse of natural time order.
		if(thisTime > anotherTime){
			return -1;
		}else if(thisTime == anotherTime){
			// Equal times return 0, and since Collections.sort is stable, such items keep their
			// existing relative order.
			return 0;
		}else{
			return 1;
		}
	}
	
	
	
}
