/*
 * Models one order and classifies it by two codes, orderStatus and logisticsstatus, against a pair
 * of int arrays per stage: to pay, to deliver, delivered, refund and return. Each isXxxState check
 * returns true when either code is listed in its stage's pair, so an order can fall into several
 * stages at once or into none. The same arrays become string sets through intArrayToStringSet for
 * RefactorAlertOrderInfo's counters. Orders sort newest first by parsed createTime, while equality
 * and hashing rest on orderId alone. Nested classes hold line items, group-buy data and commodity
 * text.
 */
package com.jalvorix.mobao.android305.entity.market;

import cn.ab.xz.util.DateUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 订单对象
 */
public class RefactorOrder implements Comparable<RefactorOrder> {

    // 订单状态
    /**
     * =========================== 下单至待付款 ================================================
     * <p/>
     */
    // 待支付状态(用户已经下单,未支付款项)
    public static final int[] TO_PAY_STATE_ORDER = { 100, 101 };
    // 订单的物流状态(无物流**支付成功后进入物流状态**)
    public static final int[] TO_PAY_STATE_LOGISTICS = {};

    /*
     * ============================= 待发货 ===================================================
     */
    // 订单的状态(无有效状态**用户支付后,进入物流状态**)
    public static final int[] TO_DELIVER_STATE_ORDER = {};
    // 订单的物流状态(订单未发货)
    public static final int[] TO_DELIVER_STATE_LOGISTICS = { 401, };

    /*
     * ============================= 已发货 ===================================================
     */
    // 订单的状态(无有效状态**用户支付后,进入物流状态**)
    public static final int[] DELIVERED_STATE_ORDER = {};
    // 订单的物流状态(订单已发货)
    public static final int[] DELIVERED_STATE_LOGISTICS = { 402, 403 };
    /*
     * ============================= 退款 ===================================================
     */
    // 订单的状态(订单已取消*申请但未同意*取消成功*拒绝)
    public static final int[] REFUND_STATE_ORDER = { 104, 105,
            106 };
    // 订单的物流状态(退款的通用物流状态*申请*拒绝)
    public static final int[] REFUND_STATE_LOGISTICS = { 404,
            405 };

    /*
     * ===========================退货=========================================================
     */
    // 订单的状态(无有效状态**物流状态:退货--退货申请(同意申请，不同意申请)--退货完成**)
    public static final int[] RETURN_STATE_ORDER = {};
    // 退货的通用物流状态（用户申请退货）
    public static final int[] RETURN_STATE_LOGISTICS = { 405 };

    /**
     * 订单id
     */
    public String orderId;

    /**
     * 订单创建时间
     */
    public String createTime;

    /**
     * 订单的状态
     */
    public int orderStatus;

    /**
     * 订单的物流状态
     */
    public int logisticsstatus;

    /**
     * 商品列表
     */
    public List<OrderCommodityInfo> orderCommodityList;

    /**
     * 订单商品的原价
     */
    public double commoditysWorth;

    /**
     * 订单商品的实际价格
     */
    public double realWorth;

    /**
     * 是否包邮
     */
    public int isfreePost;

    /**
     * 订单所需的邮费
     */
    public double postPrice;

    /**
     * 跳转路径
     */
    public String orderJumpPath;

    /**
     * 团购信息
     */
    public GroupInfo group;

    /**
     * 订单简介
     */
    public String orderDesc;

    /**
     * 订单的支付信息
     */
    private PayInfo payInfo;

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Passes the order's two status fields to the int overload; a null order throws
     * NullPointerException.
     */
    public static boolean isWaitPayState(RefactorOrder refactorOrder) {
        return isWaitPayState(refactorOrder.orderStatus, refactorOrder.logisticsstatus);
    }

    /**
     * Scans TO_PAY_STATE_ORDER for orderStatus first, then TO_PAY_STATE_LOGISTICS for
     * logisticsstatus, returning on the first match. The logistics array is empty, so only
     * orderStatus 100 or 101 gives true; for example (101, 402) is true here and also in
     * isAlreadyDeliveryState.
     */
    public static boolean isWaitPayState(int orderStatus, int logisticsstatus) {
        for (int i : TO_PAY_STATE_ORDER) {
            if (i == orderStatus) {
                return true;
            }
        }

        for (int i : TO_PAY_STATE_LOGISTICS) {
            if (i == logisticsstatus) {
                return true;
            }
        }

        return false;
    }

    public static boolean isWaitDeliveryState(RefactorOrder refactorOrder) {
        return isWaitDeliveryState(refactorOrder.orderStatus, refactorOrder.logisticsstatus);
    }

    /**
     * Same scan as isWaitPayState, but TO_DELIVER_STATE_ORDER is empty, so the answer rests only
     * on logisticsstatus being 401, whatever orderStatus holds.
     */
    public static boolean isWaitDeliveryState(int orderStatus, int logisticsstatus) {
        for (int i : TO_DELIVER_STATE_ORDER) {
            if (i == orderStatus) {
                return true;
            }
        }

        for (int i : TO_DELIVER_STATE_LOGISTICS) {
            if (i == logisticsstatus) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAlreadyDeliveryState(RefactorOrder refactorOrder) {
        return isAlreadyDeliveryState(refactorOrder.orderStatus, refactorOrder.logisticsstatus);
    }

    /**
     * True only for logisticsstatus 402 or 403, since DELIVERED_STATE_ORDER is empty; for example
     * (104, 403) is true here and also in isRefundState.
     */
    public static boolean isAlreadyDeliveryState(int orderStatus, int logisticsstatus) {
        for (int i : DELIVERED_STATE_ORDER) {
            if (i == orderStatus) {
                return true;
            }
        }

        for (int i : DELIVERED_STATE_LOGISTICS) {
            if (i == logisticsstatus) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRefundState(RefactorOrder refactorOrder) {
        return isRefundState(refactorOrder.orderStatus, refactorOrder.logisticsstatus);
    }

    /**
     * True when orderStatus is 104, 105 or 106, or logisticsstatus is 404 or 405; the order codes
     * are tried first.
     */
    public static boolean isRefundState(int orderStatus, int logisticsstatus) {
        for (int i : REFUND_STATE_ORDER) {
            if (i == orderStatus) {
                return true;
            }
        }

        for (int i : REFUND_STATE_LOGISTICS) {
            if (i == logisticsstatus) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only logisticsstatus 405 can give true, as RETURN_STATE_ORDER is empty. Code 405 is also in
     * REFUND_STATE_LOGISTICS, so every pair accepted here is accepted by isRefundState too.
     */
    public static boolean isReturnState(int orderStatus, int logisticsstatus) {
        for (int i : RETURN_STATE_ORDER) {
            if (i == orderStatus) {
                return true;
            }
        }

        for (int i : RETURN_STATE_LOGISTICS) {
            if (i == logisticsstatus) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较规则：按创建时间降序排列
     */
    @Override
    public int compareTo(RefactorOrder another) {
        // Newer createTime sorts first. Both strings are parsed on every comparison, and equal
        // times give 0.
        return Long.compare(DateUtil.parseDate(another.createTime, DateUtil.dateTimeMillisFormat()).getTime(), DateUtil.parseDate(this.createTime, DateUtil.dateTimeMillisFormat()).getTime());
    }

    /**
     * Two orders are equal when they are of the exact same class and share orderId, with two null
     * ids counting as equal; createTime and the status codes play no part, so compareTo can return
     * 0 for unequal orders whose times match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RefactorOrder that = (RefactorOrder) o;

        return orderId != null ? orderId.equals(that.orderId) : that.orderId == null;

    }

    /**
     * Follows equals by using orderId alone, giving 0 for a null id, so equal orders always hash
     * alike.
     */
    @Override
    public int hashCode() {
        return orderId != null ? orderId.hashCode() : 0;
    }

    /**
     * One line item of an order: display text, unit price, a count kept as a string, its own
     * orderstatus code, and nested Commodity and Logistics objects.
     */
    public static class OrderCommodityInfo {
        /**
         * 商品缩略图
         */
        public String thumbnail;

        /**
         * 商品的原价
         */
        public double unitPrice;

        /**
         * 商品实际价格描述
         */
        public String description;

        /**
         * 购买商品的数量
         */
        public String count;

        /**
         * 商品的状态
         */
        public int orderstatus;

        /**
         * 商品的详细信息
         */
        public Commodity commodity;

        /**
         * 商品的物流
         */
        public Logistics logistics;
    }

    /**
     * Group-buy details kept in private fields behind plain getters and setters; the static
     * helpers take a status code as an argument rather than reading an instance.
     */
    public static class GroupInfo {

        /**
         * 团购状态
         */
        private int status;

        /**
         * 点击后的路径
         */
        private String groupJumpPath;

        /**
         * 团购id
         */
        private String groupid;

        /**
         * 成团人数
         */
        private int needpeoplenum;

        /**
         * 参团人数
         */
        private int joinpeoplenum;

        /**
         * 团购类型
         */
        private int grouptype;

        public GroupInfo() {
            super();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public int getNeedpeoplenum() {
            return needpeoplenum;
        }

        public void setNeedpeoplenum(int needpeoplenum) {
            this.needpeoplenum = needpeoplenum;
        }

        public int getJoinpeoplenum() {
            return joinpeoplenum;
        }

        public void setJoinpeoplenum(int joinpeoplenum) {
            this.joinpeoplenum = joinpeoplenum;
        }

        public int getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(int grouptype) {
            this.grouptype = grouptype;
        }

        public String getGroupJumpPath() {
            return groupJumpPath;
        }

        public void setGroupJumpPath(String groupJumpPath) {
            this.groupJumpPath = groupJumpPath;
        }

        /**
         * Maps group status codes 300 through 305 to their display labels and returns "--" for any
         * other code; result already starts as "--", so the default branch only restates it.
         */
        public static String statusToDescription(int status) {
            String result = "--";
            switch (status) {
            case 300:
                result = "开团中";
                break;
            case 301:
                result = "开团成功";
                break;
            case 302:
                result = "开团失败";
                break;
            case 303:
                result = "组团成功";
                break;
            case 304:
                result = "组团失败";
                break;
            case 305:
                result = "已开奖(一元团)";
                break;
            default:
                result = "--";
            }
            return result;
        }

        /**
         * Returns true for 304 alone; every other code, including 302, returns false.
         */
        public static boolean isFail(int status) {
            if (304 == status) {
                return true;
            }
            return false;
        }

    }

    /**
     * Name and description text for a commodity, reached through OrderCommodityInfo.commodity.
     */
    public static class Commodity {
        /**
         * 商品的名称
         */
        public String commodityName;

        /**
         * 商品的简介
         */
        public String commodityDescription;
    }

    /**
     * 把一个int[]转成Set<String>
     */
    public static Set<String> intArrayToStringSet(int[] array) {
        // Sizes the set to the array length; duplicate values collapse into one entry, an empty
        // array gives an empty set and a null array throws at array.length. For example {100, 101}
        // becomes {"100", "101"}, strings that must match the keys of RefactorAlertOrderInfo's
        // categoriesLen map.
        Set<String> set = new HashSet<String>(array.length);
        for (int i : array) {
            set.add(String.valueOf(i));
        }
        return set;
    }
}
