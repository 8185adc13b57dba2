/*
 * Extends StatusInfo with one HomePageConfig result, stored and returned as given.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class HomePageConfigInfo extends StatusInfo {

	private HomePageConfig result;

	public HomePageConfig getResult() {
		return result;
	}

	public void setResult(HomePageConfig result) {
		this.result = result;
	}

}
