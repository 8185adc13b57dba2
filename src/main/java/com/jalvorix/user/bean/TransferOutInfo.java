/*
 * Transfer-out result built on SmsCodeInfo, so it also carries smsCode and the StatusInfo fields,
 * plus a transaction id and a BillingStatus.
 */
package com.jalvorix.user.bean;

import java.io.Serializable;

/**
 * toString is inherited, so printed output shows only smsCode, not transactionId or billingStatus.
 */
public class TransferOutInfo extends SmsCodeInfo implements Serializable {

    private String transactionId;
    private BillingStatus billingStatus;

    public BillingStatus getBillingStatus() {
        return billingStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setBillingStatus(BillingStatus billingStatus) {
        this.billingStatus = billingStatus;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
