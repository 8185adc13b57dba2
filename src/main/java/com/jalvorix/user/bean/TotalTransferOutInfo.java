/*
 * Answer entity adding one amount, held as a double, to the inherited StatusInfo status.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class TotalTransferOutInfo extends StatusInfo {

    private double amount;

    public double getAmount() {
        return amount;
    }
}
