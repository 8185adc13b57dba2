/*
 * Holds six strings: app id, partner id, prepay id, nonce, timestamp and signature. Each has a
 * getter and none has a setter, so code here only reads them.
 */
package com.jalvorix.mobao.android305.entity.wxResponse;

/**
 * WeChat prepay order: the parameters that start a WeChat payment.
 */
public class PreOrderInfo
{
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	/**
	 * The signature is kept as a string next to the other five values.
	 */
	private String sign;

	public String getAppid()
	{
		return appid;
	}

	public String getPartnerid()
	{
		return partnerid;
	}

	public String getPrepayid()
	{
		return prepayid;
	}

	public String getNoncestr()
	{
		return noncestr;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public String getSign()
	{
		return sign;
	}
}
