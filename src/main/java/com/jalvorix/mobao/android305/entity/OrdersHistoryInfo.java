/*
 * Response type wrapping a list of TransferOutHistory records under orderArray. The getter returns
 * the stored list itself, or null if it was never set.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.user.bean.TransferOutHistory;

import java.util.List;

public class OrdersHistoryInfo extends StatusInfo {

    private List<TransferOutHistory> orderArray;

    public List<TransferOutHistory> getOrderArray() {
        return orderArray;
    }

    public void setOrderArray(List<TransferOutHistory> orderArray) {
        this.orderArray = orderArray;
    }
}
