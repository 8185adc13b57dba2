/*
 * Serializable record of one transfer out, with a transaction id, an int type, an amount, a
 * creation time, the target Account and a list of BillingStatus entries. Account and BillingStatus
 * are Serializable too, so the whole record can travel through Java serialization as long as the
 * list object is also serializable.
 */
package com.jalvorix.user.bean;

import java.io.Serializable;
import java.util.List;

public class TransferOutHistory implements Serializable {

    private String transactionId;
    private int type;
    /**
     * Kept as a String here, while Bill, Income and TotalTransferOutInfo hold amounts as doubles.
     */
    private String amount;
    private String created;
    private Account account;
    private List<BillingStatus> statusList;

    public static class Account implements Serializable {

        private String accountNumber;
        private String acountName;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAcountName() {
            return acountName;
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }

    public Account getAccount() {
        return account;
    }

    public List<BillingStatus> getStatusList() {
        return statusList;
    }
}
