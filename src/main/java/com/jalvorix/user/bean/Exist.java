/*
 * StatusInfo response with one flag, existed, which reads false until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class Exist extends StatusInfo {
	private boolean existed;

	public boolean isExisted() {
		return existed;
	}

	public void setExisted(boolean existed) {
		this.existed = existed;
	}

}
