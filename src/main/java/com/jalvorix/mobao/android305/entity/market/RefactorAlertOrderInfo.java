/*
 * Counts orders per stage from a map of status-code strings to counts. The static sets mirror
 * RefactorOrder's int stage arrays as strings, and each getXxxNum adds up the map values whose
 * keys appear in that stage's order set and its logistics set. A key missing from the map adds
 * nothing, but categoriesLen itself must be set before any counter runs, since a null map throws
 * NullPointerException on the first lookup. ordersNum is carried alongside and the counters never
 * read it.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.Map;
import java.util.Set;

public class RefactorAlertOrderInfo extends StatusInfo {

    /**
     * Built once at class initialization from RefactorOrder's arrays; an empty array yields an
     * empty set, so for example TO_DELIVER_STATE_ORDER adds nothing to its counter.
     */
    public static final Set<String> TO_PAY_STATE_ORDER = RefactorOrder.intArrayToStringSet(
            RefactorOrder.TO_PAY_STATE_ORDER);

    public static final Set<String> TO_PAY_STATE_LOGISTICS = RefactorOrder.intArrayToStringSet(
            RefactorOrder.TO_PAY_STATE_LOGISTICS);

    public static final Set<String> TO_DELIVER_STATE_ORDER = RefactorOrder.intArrayToStringSet(
            RefactorOrder.TO_DELIVER_STATE_ORDER);

    public static final Set<String> TO_DELIVER_STATE_LOGISTICS = RefactorOrder
            .intArrayToStringSet(RefactorOrder.TO_DELIVER_STATE_LOGISTICS);

    public static final Set<String> DELIVERED_STATE_ORDER = RefactorOrder.intArrayToStringSet(
            RefactorOrder.DELIVERED_STATE_ORDER);

    public static final Set<String> DELIVERED_STATE_LOGISTICS = RefactorOrder.intArrayToStringSet(
            RefactorOrder.DELIVERED_STATE_LOGISTICS);

    public static final Set<String> REFUND_STATE_ORDER = RefactorOrder.intArrayToStringSet(
            RefactorOrder.REFUND_STATE_ORDER);

    public static final Set<String> REFUND_STATE_LOGISTICS = RefactorOrder.intArrayToStringSet(
            RefactorOrder.REFUND_STATE_LOGISTICS);

    public int ordersNum;

    /**
     * Keys are status codes in decimal string form, such as "100" or "402", so they match the sets
     * above; values are the counts.
     */
    private Map<String, Integer> categoriesLen;

    public Map<String, Integer> getCategoriesLen() {
        return this.categoriesLen;
    }

    public void setCategoriesLen(Map<String, Integer> categoriesLen) {
        this.categoriesLen = categoriesLen;
    }

    /**
     * Adds the counts under "100" and "101"; with {"100":2, "101":3, "401":1} it returns 5, and
     * the logistics loop runs over an empty set.
     */
    public static int getToPayNum(RefactorAlertOrderInfo entity) {
        int toPayNum = 0;
        Map<String, Integer> m = entity.getCategoriesLen();

        for (String s : TO_PAY_STATE_ORDER) {
            Integer num = m.get(s);
            toPayNum = num != null ? num + toPayNum : toPayNum;
        }

        for (String s : TO_PAY_STATE_LOGISTICS) {
            Integer num = m.get(s);
            toPayNum = num != null ? num + toPayNum : toPayNum;
        }

        return toPayNum;
    }

    /**
     * With the same example map this returns 1, taken from key "401" alone, since the order set is
     * empty.
     */
    public static int getToDeliverNum(RefactorAlertOrderInfo entity) {
        int toDeliverNum = 0;
        Map<String, Integer> m = entity.getCategoriesLen();

        for (String s : TO_DELIVER_STATE_ORDER) {
            Integer num = m.get(s);
            toDeliverNum = num != null ? num + toDeliverNum : toDeliverNum;
        }

        for (String s : TO_DELIVER_STATE_LOGISTICS) {
            Integer num = m.get(s);
            toDeliverNum = num != null ? num + toDeliverNum : toDeliverNum;
        }

        return toDeliverNum;
    }

    public static int getDeliveredNum(RefactorAlertOrderInfo entity) {
        int deliveredNum = 0;
        Map<String, Integer> m = entity.getCategoriesLen();

        for (String s : DELIVERED_STATE_ORDER) {
            Integer num = m.get(s);
            deliveredNum = num != null ? num + deliveredNum : deliveredNum;
        }

        for (String s : DELIVERED_STATE_LOGISTICS) {
            Integer num = m.get(s);
            deliveredNum = num != null ? num + deliveredNum : deliveredNum;
        }

        return deliveredNum;
    }

    /**
     * Adds counts for order codes 104, 105 and 106 and logistics codes 404 and 405.
     */
    public static int getRefundNum(RefactorAlertOrderInfo entity) {
        int refundNum = 0;
        Map<String, Integer> m = entity.getCategoriesLen();

        for (String s : REFUND_STATE_ORDER) {
            Integer num = m.get(s);
            refundNum = num != null ? num + refundNum : refundNum;
        }

        for (String s : REFUND_STATE_LOGISTICS) {
            Integer num = m.get(s);
            refundNum = num != null ? num + refundNum : refundNum;
        }
        return refundNum;
    }
}
