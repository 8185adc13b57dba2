/*
 * Holds one int setting that Gson fills from the JSON key commodityListLogDelay.
 */
package com.jalvorix.mobao.android305.entity;

import com.google.gson.annotations.SerializedName;

public class HomePageConfig {
	/**
	 * The annotation maps that JSON key onto this longer field name, and the initial 0 remains if
	 * the key is absent from the JSON.
	 */
	@SerializedName("commodityListLogDelay")
	private int commodityListShownTimeInMilliSecondsForLog = 0;

	public int getCommodityListShownTimeInMilliSecondsForLog() {
		return commodityListShownTimeInMilliSecondsForLog;
	}

	public void setCommodityListShownTimeInMilliSecondsForLog(
			int commodityListShownTimeInMilliSecondsForLog) {
		this.commodityListShownTimeInMilliSecondsForLog = commodityListShownTimeInMilliSecondsForLog;
	}
}
