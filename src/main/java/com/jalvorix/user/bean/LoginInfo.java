/*
 * StatusInfo response wrapping the Token returned by a login, null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class LoginInfo extends StatusInfo {
	private Token loginInfo;

	public Token getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(Token loginInfo) {
		this.loginInfo = loginInfo;
	}

}
