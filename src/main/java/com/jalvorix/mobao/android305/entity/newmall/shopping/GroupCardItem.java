/*
 * Holds one order: its pay order id, order id, group flag, status code and text, group status
 * text, and one OrderCommodityInfo per commodity. The fields are package-private and reached
 * through plain getters and setters. Those accessors store and return values as given, with no
 * checks, so nulls and any status number pass straight through. OrderCommodityInfo is an inner,
 * non-static class, so each instance is tied to an enclosing GroupCardItem.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import java.util.List;

public class GroupCardItem {
    /**
     * Not final, and no method here reads it; orderStatus is stored without being compared against
     * it.
     */
    public static int GROUP_RUNNING_STATE = 10;
    String payOrderId;//支付单号
    String orderId;//订单号
    boolean isGroup;//是否是团购
    int orderStatus;//所有单中同一个团购订单的状态
    String orderStatusDesc;//所有单中同一个团购订单的状态文案
    List<OrderCommodityInfo> orderCommodityArray;//商品的信息
    String groupStatusDesc;//拼团状态

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getGroupStatusDesc() {
        return groupStatusDesc;
    }

    public void setGroupStatusDesc(String groupStatusDesc) {
        this.groupStatusDesc = groupStatusDesc;
    }


    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * The setter is named setIsGroup while the getter is isGroup. Tools that pair accessors by
     * JavaBeans property name therefore see two properties, "isGroup" and "group", rather than
     * one.
     */
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this item.
     */
    public List<OrderCommodityInfo> getOrderCommodityArray() {
        return orderCommodityArray;
    }

    public void setOrderCommodityArray(List<OrderCommodityInfo> orderCommodityArray) {
        this.orderCommodityArray = orderCommodityArray;
    }

    /**
     * Being non-static, it can only be built through an enclosing instance, e.g. item.new
     * OrderCommodityInfo(). Each instance keeps a hidden reference to that GroupCardItem.
     */
    public class OrderCommodityInfo {

        String commodityName; //商品名称
        String description;//商品描述
        String thumbnail;//商品缩略图URL
        double realWorth;// 市场价格
        String groupid;//所属拼团活动组ID
        /**
         * Held as a String while the people counts are ints, so arithmetic on it needs parsing
         * first, e.g. Integer.parseInt("2") gives 2.
         */
        String count;//购买数量
        /**
         * Together with groupNeedPeople, this count is stored as given; no method checks that the
         * joined count stays at or below the needed count.
         */
        int groupJoinPeople;//参团人数
        int groupNeedPeople;//拼团人数
        int commodityType;//商品类型
        double unitPrice;//购买时价格


        public int getGroupJoinPeople() {
            return groupJoinPeople;
        }


        public void setGroupJoinPeople(int groupJoinPeople) {
            this.groupJoinPeople = groupJoinPeople;
        }


        public int getGroupNeedPeople() {
            return groupNeedPeople;
        }


        public void setGroupNeedPeople(int groupNeedPeople) {
            this.groupNeedPeople = groupNeedPeople;
        }


        public int getCommodityType() {
            return commodityType;
        }


        public void setCommodityType(int commodityType) {
            this.commodityType = commodityType;
        }


        public double getUnitPrice() {
            return unitPrice;
        }


        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }


        public String getCommodityName() {
            return commodityName;
        }


        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }


        public String getDescription() {
            return description;
        }


        public void setDescription(String description) {
            this.description = description;
        }


        public String getThumbnail() {
            return thumbnail;
        }


        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }


        public double getRealWorth() {
            return realWorth;
        }


        public void setRealWorth(double realWorth) {
            this.realWorth = realWorth;
        }


        public String getGroupid() {
            return groupid;
        }


        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }


        public String getCount() {
            return count;
        }


        public void setCount(String count) {
            this.count = count;
        }


    }
}
