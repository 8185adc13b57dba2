/*
 * Wraps a list of Order objects inside a StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class OrderInfo extends StatusInfo {
    /**
     * Null until set; the same list reference is stored and returned.
     */
    private List<Order> ordersInfo;

    public List<Order> getOrdersInfo() {
        return ordersInfo;
    }

    public void setOrdersInfo(List<Order> ordersInfo) {
        this.ordersInfo = ordersInfo;
    }
}
