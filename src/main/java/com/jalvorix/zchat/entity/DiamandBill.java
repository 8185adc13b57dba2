/*
 * Holds one diamond bill record as a plain bean with a getter and setter per field. It has no
 * logic, so every value is whatever a caller or a deserializer set, or the Java default of 0, 0.0
 * or null.
 */
package com.jalvorix.zchat.entity;

public class DiamandBill {

    /**
     * These are the two values meant for opertype. setOpertype does not check them, so an int
     * outside 0 and 1 is stored as given.
     */
    public static final int OPER_TYPE_IN = 0; // 购买钻石
    public static final int OPER_TYPE_OUT = 1; // 购买芒果币使用

	/**
	 * 金额
	 */
	private double amount;
	private String billType;
	/**
	 * 创建时间
	 */
	private long createtime;
	private long evttime;
	/**
	 * 运营商
	 */
	private int operchannel;
	/**
	 * 状态
	 */
	private int operstatus;
	/**
	 * 类型
	 */
	private int opertype;
	/**
	 * 订单号
	 */
	private String orderno;
	private String src;
	/**
	 * 交易号
	 */
	private String transid;
	/**
	 * 更新时间
	 */
	private long updatetime;
	/**
	 * amount is a double, so adding many bills together can show binary rounding, such as 0.1 +
	 * 0.2 giving 0.30000000000000004.
	 */
	public double getAmount() {
		return amount;
	}
	public String getBillType() {
		return billType;
	}
	public long getCreatetime() {
		return createtime;
	}
	public long getEvttime() {
		return evttime;
	}
	public int getOperchannel() {
		return operchannel;
	}
	public int getOperstatus() {
		return operstatus;
	}
	public int getOpertype() {
		return opertype;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getSrc() {
		return src;
	}
	public String getTransid() {
		return transid;
	}
	public long getUpdatetime() {
		return updatetime;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setBillType(String billType) {
		this.billType = billType;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public void setEvttime(long evttime) {
		this.evttime = evttime;
	}
	public void setOperchannel(int operchannel) {
		this.operchannel = operchannel;
	}
	public void setOperstatus(int operstatus) {
		this.operstatus = operstatus;
	}
	public void setOpertype(int opertype) {
		this.opertype = opertype;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public void setTransid(String transid) {
		this.transid = transid;
	}
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}
	
	
}
