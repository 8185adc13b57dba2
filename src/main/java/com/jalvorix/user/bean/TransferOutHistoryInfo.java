/*
 * StatusInfo response listing TransferOutHistory entries under bills; the stored list is returned
 * directly and reads null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class TransferOutHistoryInfo extends StatusInfo{

    private List<TransferOutHistory> bills;

    public List<TransferOutHistory> getBills() {
        return bills;
    }

    public void setBills(List<TransferOutHistory> bills) {
        this.bills = bills;
    }

}
