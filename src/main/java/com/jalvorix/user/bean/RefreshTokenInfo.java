package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class RefreshTokenInfo extends StatusInfo {
	/**
	 * The Token lives under refreshTokenInfo, not loginInfo or tokenInfo as in the other wrappers.
	 */
	private Token refreshTokenInfo;

	/**
	 * @return the refreshTokenInfo
	 */
	public Token getRefreshTokenInfo() {
		return refreshTokenInfo;
	}

	/**
	 * @param refreshTokenInfo the refreshTokenInfo to set
	 */
	public void setRefreshTokenInfo(Token refreshTokenInfo) {
		this.refreshTokenInfo = refreshTokenInfo;
	}

	
}
