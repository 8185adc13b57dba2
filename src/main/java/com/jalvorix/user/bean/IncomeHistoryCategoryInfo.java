/*
 * StatusInfo response carrying a list of IncomeHistoryCategory groups under bills, held and
 * returned as the same reference.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class IncomeHistoryCategoryInfo extends StatusInfo{

    private List<IncomeHistoryCategory> bills;
    /**
     * @return the bills
     */
    public List<IncomeHistoryCategory> getBills() {
        return bills;
    }

    /**
     * @param bills bills
     */
    public void setBills(List<IncomeHistoryCategory> bills) {
        this.bills = bills;
    }
    
}
