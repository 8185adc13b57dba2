/*
 * Holds a token string, an expiry value and a list of RongyunToken entries as a plain data holder;
 * nothing here checks or derives any field.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.user.bean.RongyunToken;

import java.util.List;

public class ZChatRongyunToken {

	private long expireIn;
	private List<RongyunToken> rytokenlist;
	private String token;
	
	
	public long getExpireIn() {
		return expireIn;
	}
	public List<RongyunToken> getRytokenlist() {
		return rytokenlist;
	}
	public String getToken() {
		return token;
	}
	public void setExpireIn(long expireIn) {
		this.expireIn = expireIn;
	}
	public void setRytokenlist(List<RongyunToken> rytokenlist) {
		this.rytokenlist = rytokenlist;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
