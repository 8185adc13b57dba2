/*
 * Holds a prepay response: on top of the status fields inherited from StatusInfo, it carries
 * pre-order details, a response time and a message, each set and read through plain accessors.
 */
package com.jalvorix.mobao.android305.entity.wxResponse;

import com.jalvorix.network.bean.StatusInfo;

public class PrepayResp extends StatusInfo
{
	private PreOrderInfo prepayinfo;
	private double responseTime;
	private String message;

	public String getMessage()
	{
		return message;
	}

	public PreOrderInfo getPrepayinfo()
	{
		return prepayinfo;
	}

	public double getResponseTime()
	{
		return responseTime;
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}

	public void setPrepayinfo(final PreOrderInfo prepayinfo)
	{
		this.prepayinfo = prepayinfo;
	}

	public void setResponseTime(final double responseTime)
	{
		this.responseTime = responseTime;
	}

}
