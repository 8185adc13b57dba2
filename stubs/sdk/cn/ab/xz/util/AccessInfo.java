// Stand-in for the Weibo SDK's OAuth access token: uid, token and absolute expiry read from the authorization result.
package cn.ab.xz.util;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Weibo access token: the user's uid, the token and the absolute time in milliseconds at which it
 * expires.
 */
public class AccessInfo {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	/**
	 * Reads the authorization result, whose expires_in is the token's lifetime in seconds.
	 */
	public static AccessInfo fromBundle(Bundle values) {
		AccessInfo info = new AccessInfo();
		if (values == null) {
			return info;
		}
		info.setUid(values.getString("uid", ""));
		info.setToken(values.getString("access_token", ""));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			try {
				long seconds = Long.parseLong(expiresIn);
				if (seconds > 0) {
					info.setExpiresTime(System.currentTimeMillis() + seconds * 1000);
				}
			} catch (NumberFormatException e) {
				info.setExpiresTime(0);
			}
		}
		return info;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0
				&& System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
