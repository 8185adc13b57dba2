/*
 * Models one market order with its status, worth, payment reference and line items, and
 * OrderCommodityInfo describes each line item. The static helpers test a status number against
 * small arrays, one array for each group. compareTo sorts newest-first by parsing createTime,
 * while equals and hashCode identify an order only by orderId.
 */
package com.jalvorix.mobao.android305.entity.market;

import cn.ab.xz.util.DateUtil;

import java.util.List;

public class Order implements Comparable<Order> {

    public String orderId;  //订单编号
    public String transId;  //流水号
    public String createTime;  //创建时间
    public int orderStatus;  //订单状态，1-待付款，2-已下单待发货，3-已发货待签收，4-已签收，5-退款
    public String orderStatusDesc;  //订单状态描述
    public double realWorth; //实付资源
    public double commoditysWorth; //商品总资产价值
    public String payOrderId; //第三方支付订单编号
    public List<OrderCommodityInfo> orderCommodityArray; //订单商品信息

    /**
     * Not one of the status numbers, and no helper or array here contains it.
     */
    public static int ALL = 1110;
    public static int WAIT_PAY_STATE = 1;//待付款
    public static int WAIT_DELIVERY_STATE = 2;//待发货
    public static int ALREADY_DELIVERY_STATE = 3;//已发货待签收
    public static int REFUND_STATE = 5;//退款
    public static int ALREADY_RECEIVED_STATUS = 4;//已签收

    /**
     * Each array holds one value, so each isXxx helper matches only that number; adding values to
     * an array widens its match. Status 4 has no array or helper.
     */
    public static int[] WAIT_PAY_STATE_ARRAY = {1};
    public static int[] WAIT_DELIVEY_STATE_ARRAY = {2};
    public static int[] ALREADY_DELIVERY_STATE_ARRAY = {3};
    public static int[] REFUND_STATE_ARRAY = {5};

    /**
     * Linear scan with early exit; for example isWaitPayState(1) is true and isWaitPayState(2) is
     * false.
     */
    public static boolean isWaitPayState(int status){
        boolean isExist =false;
        for (int state :WAIT_PAY_STATE_ARRAY) {
            if(state == status ){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Scans WAIT_DELIVEY_STATE_ARRAY, so only 2 matches.
     */
    public static boolean isWaitDeliveryState(int status){
        boolean isExist =false;

        for (int state :WAIT_DELIVEY_STATE_ARRAY) {
            if (state == status) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Scans ALREADY_DELIVERY_STATE_ARRAY, so only 3 matches.
     */
    public static boolean isAlreadyDeliveryState(int status){
        boolean isExist =false;

        for (int state : ALREADY_DELIVERY_STATE_ARRAY) {
                if(state == status ){
                    isExist = true;
                    break;
                }
        }
        return isExist;
    }

    /**
     * Scans REFUND_STATE_ARRAY, so only 5 matches; 4, the signed status, returns false.
     */
    public static boolean isRefundState(int status){
        boolean isExist =false;

        for (int state : REFUND_STATE_ARRAY) {
            if(state == status ){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    // 按创建时间倒序排列
    @Override
    public int compareTo(Order another) {

        // The arguments are swapped, comparing another's time before this one's, which gives
        // descending order. If A's createTime is later than B's, A.compareTo(B) is negative and A
        // sorts first. Both strings are parsed with dateTimeMillisFormat on every comparison.
        return Long.compare(DateUtil.parseDate(another.createTime,DateUtil.dateTimeMillisFormat()).getTime(), DateUtil.parseDate(createTime,DateUtil.dateTimeMillisFormat()).getTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Order order = (Order) o;

        // Two orders are equal when their orderIds are equal or both null. So two different orders
        // with the same createTime compare as 0 yet are not equal.
        return !(orderId != null ? !orderId.equals(order.orderId) : order.orderId != null);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only orderId, with 0 for null.
        return orderId != null ? orderId.hashCode() : 0;
    }

    /**
     * Not static, so each instance needs an enclosing Order to be created.
     */
    public class OrderCommodityInfo {


        public String commodityName;  //商品名称
        public String thumbnail;        //商品图片
        public String description;      //商品描述
        /**
         * Count is a string while the prices are doubles; no arithmetic joins them here.
         */
        public String count;          //商品数量
        public double unitPrice;        //商品单价
        public double realWorth;       //商品资产总价值

    }
}
