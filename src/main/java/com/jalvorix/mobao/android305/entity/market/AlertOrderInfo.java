/*
 * Status response that holds a total order count and a list of per-status counts as SubAlertOrder
 * entries. The four TYPE_ constants give the status numbers 1 to 4 for the to-pay, to-deliver,
 * to-take and after-sale groups.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class AlertOrderInfo extends StatusInfo {


    public static final int TYPE_TO_PAY= 1;
    public static final int TYPE_TO_DELIVER = 2;
    public static final int TYPE_TO_TAKE = 3;
    public static final int TYPE_AFTER_SALE = 4;

    /**
     * Public field with no accessor, read and written directly; it defaults to 0.
     */
    public int ordersNum;

    /**
     * Null until set; each element pairs an orderstatus with a length count.
     */
    private List<SubAlertOrder> categoriesLen;

    public List<SubAlertOrder> getCategoriesLen() {
        return categoriesLen;
    }

    public void setCategoriesLen(List<SubAlertOrder> categoriesLen) {
        this.categoriesLen = categoriesLen;
    }

    /**
     * Static nested, so instances can be created without an enclosing AlertOrderInfo.
     */
    public static class SubAlertOrder {
        private int length;
        private int orderstatus;

        public int getLength() {
            return length;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }
    }

}
