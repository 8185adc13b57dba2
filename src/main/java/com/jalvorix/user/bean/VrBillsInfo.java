/*
 * StatusInfo response listing VrBill orders under orderArray in the order received; sorting the
 * list with VrBill's ordering puts the newest first.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class VrBillsInfo extends StatusInfo{

    private List<VrBill> orderArray;

    public List<VrBill> getOrderArray() {
        return orderArray;
    }

    public void setOrderArray(List<VrBill> orderArray) {
        this.orderArray = orderArray;
    }
}
