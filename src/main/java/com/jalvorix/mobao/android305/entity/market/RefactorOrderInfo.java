/*
 * Extends StatusInfo with a list of RefactorOrder objects; the setter stores the list reference as
 * given.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * 订单列表对象
 */
public class RefactorOrderInfo extends StatusInfo {
    /**
     * 全部订单
     */
    private List<RefactorOrder> ordersInfo;

    public List<RefactorOrder> getOrdersInfo() {
        return ordersInfo;
    }

    public void setOrdersInfo(List<RefactorOrder> ordersInfo) {
        this.ordersInfo = ordersInfo;
    }

}
