package com.jalvorix.mobao.android305.entity;

import cn.ab.xz.zc.ir;

/**
 * The delay field starts at 0 and keeps that value unless the setter is called.
 */
public class HomePageConfig {
	@ir(name = "commodityListLogDelay")
	private int commodityListShownTimeInMilliSecondsForLog = 0;

	public int getCommodityListShownTimeInMilliSecondsForLog() {
		return commodityListShownTimeInMilliSecondsForLog;
	}

	public void setCommodityListShownTimeInMilliSecondsForLog(
			int commodityListShownTimeInMilliSecondsForLog) {
		this.commodityListShownTimeInMilliSecondsForLog = commodityListShownTimeInMilliSecondsForLog;
	}
}
