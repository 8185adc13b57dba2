/*
 * Package data with a checked flag that can be changed. equals and hashCode use only commodityid,
 * so coinCount, price and checked play no part when two packages are compared.
 */
package com.jalvorix.zchat.entity;

/**
 * 钻石充值商品；price 以百万分之一元计，checked 只在本地表示选中
 */
public class ZChatDiamondRecharge {
	private int coinCount;
	private String commodityid;
	private long price;
	private boolean checked;

	public int getCoinCount() {
		return coinCount;
	}

	public void setCoinCount(int coinCount) {
		this.coinCount = coinCount;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Packages are the same when their commodity ids are, so a selection survives a reload.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ZChatDiamondRecharge that = (ZChatDiamondRecharge) o;
		// Null-safe comparison: two packages that both lack a commodityid count as equal, and a
		// package with a null id never equals one that has an id.
		return commodityid != null ? commodityid.equals(that.commodityid) : that.commodityid == null;
	}

	@Override
	public int hashCode() {
		// Agrees with equals, and a null id hashes to 0. Changing commodityid through its setter
		// while the object sits in a hash set or map leaves it filed under the old hash.
		return commodityid != null ? commodityid.hashCode() : 0;
	}
}
