/*
 * StatusInfo response wrapping a Register payload, null until set and returned as the stored
 * reference.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class RegisterInfo extends StatusInfo {
	private Register registerInfo;

	public Register getRegisterInfo() {
		return registerInfo;
	}

	public void setRegisterInfo(Register registerInfo) {
		this.registerInfo = registerInfo;
	}
	
	

}
