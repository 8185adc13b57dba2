/*
 * Status response bean for a spokesman's invitation ranking: its result holds a list of
 * invited-user rows plus daily and total invitation counts and a per-invitee monthly cash-back
 * amount. Each row is a SpokesmanInvited with a user name, an invitation count and a cash-back
 * amount.
 */
package com.jalvorix.mobao.android305.entity.spokesman;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class SpokesmanInvitedInfo extends StatusInfo {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result{

        /**
         * Rows stay in the order the list was set; this class neither sorts nor checks them, and
         * the list is null when never set.
         */
        private List<SpokesmanInvited> rankList;
        //今日成功注册邀请人数
        private int dailyRegisteredInvited;
        //总共邀请用户数
        private int totalInvited;
        //每个用户本月返还金额
        private String monthlyCashBackPerInvitee;

        public List<SpokesmanInvited> getRankList() {
            return rankList;
        }

        public void setRankList(List<SpokesmanInvited> rankList) {
            this.rankList = rankList;
        }

        public int getDailyRegisteredInvited() {
            return dailyRegisteredInvited;
        }

        public void setDailyRegisteredInvited(int dailyRegisteredInvited) {
            this.dailyRegisteredInvited = dailyRegisteredInvited;
        }

        public int getTotalInvited() {
            return totalInvited;
        }

        public void setTotalInvited(int totalInvited) {
            this.totalInvited = totalInvited;
        }

        public String getMonthlyCashBackPerInvitee() {
            return monthlyCashBackPerInvitee;
        }

        public void setMonthlyCashBackPerInvitee(String monthlyCashBackPerInvitee) {
            this.monthlyCashBackPerInvitee = monthlyCashBackPerInvitee;
        }
    }

    /**
     * One ranking row; its totalInvited is a separate field from Result.totalInvited of the same
     * name.
     */
    public static class SpokesmanInvited{
        private int totalInvited;
        private String userName;
        //本月联系人成单
        private String cashBackAmount;

        /**
         * Amount kept as a String like the other money fields, so no arithmetic is done on it
         * here.
         */
        public String getCashBackAmount() {
            return cashBackAmount;
        }

        public void setCashBackAmount(String cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getTotalInvited() {
            return totalInvited;
        }

        public void setTotalInvited(int totalInvited) {
            this.totalInvited = totalInvited;
        }
    }
}
