/*
 * Holds one private logistics status code, read and written only through its getter and setter.
 */
package com.jalvorix.mobao.android305.entity.market;

public class Logistics {

	/**
	* 物流的状态
	*/
	private int logisticsStatus;
	
	public int getLogisticsStatus() {
		return logisticsStatus;
	}

	public void setLogisticsStatus(int logisticsStatus) {
		this.logisticsStatus = logisticsStatus;
	}

}
