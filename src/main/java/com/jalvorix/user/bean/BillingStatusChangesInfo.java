/*
 * StatusInfo response holding a list of BillingStatus entries; the list is kept and returned as
 * the same reference and reads null until a setter runs.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class BillingStatusChangesInfo extends StatusInfo{

    private List<BillingStatus> billingStatusChanges;

    public List<BillingStatus> getBillingStatusChanges() {
        return billingStatusChanges;
    }

    public void setBillingStatusChanges(List<BillingStatus> billingStatusChanges) {
        this.billingStatusChanges = billingStatusChanges;
    }
}
