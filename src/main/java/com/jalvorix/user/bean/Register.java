/*
 * Plain registration payload, not a StatusInfo, holding the userId and whether the previous
 * registration came from the same device.
 */
package com.jalvorix.user.bean;

public class Register {
	private boolean lastRegisterTheSameDevice;
	private String userId;

	public String getUserId() {
		return userId;
	}

	public boolean isLastRegisterTheSameDevice() {
		return lastRegisterTheSameDevice;
	}

	public void setLastRegisterTheSameDevice(boolean lastRegisterTheSameDevice) {
		this.lastRegisterTheSameDevice = lastRegisterTheSameDevice;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
