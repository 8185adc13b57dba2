/*
 * Plain login-token payload: the token string and userId, two boolean flags, and two long values,
 * expireIn and timeTag, each behind a plain accessor.
 */
package com.jalvorix.user.bean;

public class Token {
	private boolean lastLoginTheSameDevice;

	private boolean firstblood;

	private String token;

	private String userId;

	/**
	 * expireIn and timeTag are stored as received and read 0 until set; nothing here combines them
	 * into an expiry moment or checks whether the token has lapsed.
	 */
	private long expireIn;

	private long timeTag;

	public long getExpireIn() {
		return expireIn;
	}

	public long getTimeTag() {
		return timeTag;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isFirstblood() {
		return firstblood;
	}

	public boolean isLastLoginTheSameDevice() {
		return lastLoginTheSameDevice;
	}

	public void setExpireIn(long expireIn) {
		this.expireIn = expireIn;
	}

	public void setFirstblood(boolean firstblood) {
		this.firstblood = firstblood;
	}

	public void setLastLoginTheSameDevice(boolean lastLoginTheSameDevice) {
		this.lastLoginTheSameDevice = lastLoginTheSameDevice;
	}

	public void setTimeTag(long timeTag) {
		this.timeTag = timeTag;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
