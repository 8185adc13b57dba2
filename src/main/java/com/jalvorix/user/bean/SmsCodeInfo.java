/*
 * StatusInfo response wrapping an SmsCode; TransferOutInfo builds on it.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class SmsCodeInfo extends StatusInfo {
	
	public SmsCode smsCode;

    public SmsCode getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(SmsCode smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Renders only smsCode, for example SmsCodeInfo{smsCode=null} when unset; StatusInfo fields
     * stay out of the text.
     */
    @Override
	public String toString() {
		return "SmsCodeInfo{" +
                "smsCode=" + smsCode +
                '}';
	}
}
