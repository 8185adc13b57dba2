/*
 * StatusInfo response wrapping a list of Bill entries under monthlyBalance; the getter returns the
 * stored list reference, which is null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class BillInfo extends StatusInfo{

    private List<Bill> monthlyBalance;

    public List<Bill> getMonthlyBalance() {
        return monthlyBalance;
    }

    public void setMonthlyBalance(List<Bill> monthlyBalance) {
        this.monthlyBalance = monthlyBalance;
    }
}
