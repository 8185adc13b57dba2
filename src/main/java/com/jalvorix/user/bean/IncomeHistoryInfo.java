/*
 * StatusInfo response carrying a list of Income entries under bills; the getter hands back the
 * stored list itself, which is null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class IncomeHistoryInfo extends StatusInfo{

    private List<Income> bills;
    /**
     * @return the bills
     */
    public List<Income> getBills() {
        return bills;
    }

    /**
     * @param bills bills
     */
    public void setBills(List<Income> bills) {
        this.bills = bills;
    }
    
}
