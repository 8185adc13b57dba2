/*
 * Status response bean carrying a spokesman's cash-back and invitation summary in its nested
 * result, with only plain getters and setters and no logic of its own.
 */
package com.jalvorix.mobao.android305.entity.spokesman;

import com.jalvorix.network.bean.StatusInfo;

public class SpokesmanInfo extends StatusInfo {


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Amounts are held as strings, so any parsing or formatting of money is left to the code that
     * reads them; the invitation counts are ints and stay 0 when never set.
     */
    public static class Result{

        //累计已结算返现金额
        private String totalSettledAmount;
        //本月返现金额
        private String monthlySettledAmount;

        /**
         * This flag is kept apart from the amount strings; nothing here ties it to
         * totalSettledAmount or monthlySettledAmount, so the flag and the amounts are read
         * independently.
         */
        private boolean hasCashBack;
        /**
         * Amount not yet settled, paired with hasUnsettledCashBack below; like the other amount
         * strings it is null when never set.
         */
        private String unsettledAmount;
        private boolean hasUnsettledCashBack;

        //累计邀请人数
        private int totalInvited;
        //本月邀请人数
        private int monthlyInvited;
        //当日邀请人数
        private int dailyInvited;

        public String getTotalSettledAmount() {
            return totalSettledAmount;
        }

        public void setTotalSettledAmount(String totalSettledAmount) {
            this.totalSettledAmount = totalSettledAmount;
        }

        public String getMonthlySettledAmount() {
            return monthlySettledAmount;
        }

        public void setMonthlySettledAmount(String monthlySettledAmount) {
            this.monthlySettledAmount = monthlySettledAmount;
        }

        /**
         * The boolean getter adds the is-prefix to the field name, which gives isHasCashBack;
         * setters follow the field name directly.
         */
        public boolean isHasCashBack() {
            return hasCashBack;
        }

        public void setHasCashBack(boolean hasCashBack) {
            this.hasCashBack = hasCashBack;
        }

        public String getUnsettledAmount() {
            return unsettledAmount;
        }

        public void setUnsettledAmount(String unsettledAmount) {
            this.unsettledAmount = unsettledAmount;
        }

        public boolean isHasUnsettledCashBack() {
            return hasUnsettledCashBack;
        }

        public void setHasUnsettledCashBack(boolean hasUnsettledCashBack) {
            this.hasUnsettledCashBack = hasUnsettledCashBack;
        }

        public int getTotalInvited() {
            return totalInvited;
        }

        public void setTotalInvited(int totalInvited) {
            this.totalInvited = totalInvited;
        }

        public int getMonthlyInvited() {
            return monthlyInvited;
        }

        public void setMonthlyInvited(int monthlyInvited) {
            this.monthlyInvited = monthlyInvited;
        }

        public int getDailyInvited() {
            return dailyInvited;
        }

        public void setDailyInvited(int dailyInvited) {
            this.dailyInvited = dailyInvited;
        }
    }
}
