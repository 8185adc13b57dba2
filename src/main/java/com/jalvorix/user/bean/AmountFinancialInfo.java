/*
 * Response extending StatusInfo with an account's balance, total income and yesterday's income,
 * plus a settling flag, each behind a plain accessor.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class AmountFinancialInfo extends StatusInfo{
    /**
     * The three amounts are boxed Double, so they read null until set, and unboxing one of them to
     * double would then throw NullPointerException; settling is primitive and reads false instead.
     */
    private Double balance;
    private Double totalIncome;
    private Double yesterdayIncome;
    private boolean settling;
    
    public Double getBalance() {
        return balance;
    }
    public Double getTotalIncome() {
        return totalIncome;
    }
    public Double getYesterdayIncome() {
        return yesterdayIncome;
    }
    public boolean isSettling() {
        return settling;
    }
    public void setBalance(Double balance) {
        this.balance = balance;
    }
    public void setSettling(boolean settling) {
        this.settling = settling;
    }
    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }
    public void setYesterdayIncome(Double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

}
