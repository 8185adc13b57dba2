/*
 * StatusInfo response reporting whether a password change succeeded.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class ChangePWD extends StatusInfo {

	/**
	 * Public as well as behind accessors, so it can be read or written directly.
	 */
	public boolean succeed;

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

}
