/*
 * StatusInfo response that adds no fields; its constructor only calls super.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class Logout extends StatusInfo {

	public Logout() {
		super();

	}

}
