/*
 * Order line record whose fields are all raw strings, prices and count included, with accessors
 * and a natural ordering on dateline. Sorting a list of these puts the newest order first, and
 * createtime plays no part in that order.
 */
package com.jalvorix.user.bean;

import cn.ab.xz.util.DateUtil;

import java.util.Date;

public class VrBill implements Comparable<VrBill> {
    private String commodityname;     // 品类名
    /**
     * Prices and count stay strings here; nothing in this class converts them to numbers.
     */
    private String commodityprice;    // 买入价格
    private String commodityaloneprice;
    private String createtime;       // 创建时间
    private String orderNo;          // 订单编号
    private String dateline;
    private String count;            // 买入数量
    private String orderMessage;
    private String orderStatus;

    // Newest first: a later dateline sorts before an earlier one
    @Override
    public int compareTo(VrBill vrBill) {
        // Both datelines are parsed again on every comparison, so sorting n items parses roughly
        // 2·n·log n strings, and each dateline has to be in the format given by
        // DateUtil.isoFormatMillis for the comparison to work.
        Date thisTime = DateUtil.parseDate(dateline, DateUtil.isoFormatMillis());
        Date thatTime = DateUtil.parseDate(vrBill.dateline, DateUtil.isoFormatMillis());

        // The arguments are swapped to reverse the order: with this item at 1000 ms and the other
        // at 2000 ms, Long.compare(2000, 1000) returns 1, so this older item sorts after the newer
        // one. Equal times return 0, and List.sort is stable, so such ties keep their input order.
        return Long.compare(thatTime.getTime(), thisTime.getTime());
    }

    public String getCommodityaloneprice() {
        return commodityaloneprice;
    }

    public String getCommodityname() {
        return commodityname;
    }

    public String getCommodityprice() {
        return commodityprice;
    }

    public String getCount() {
        return count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDateline() {
        return dateline;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setCommodityaloneprice(String commodityaloneprice) {
        this.commodityaloneprice = commodityaloneprice;
    }

    public void setCommodityname(String commodityname) {
        this.commodityname = commodityname;
    }

    public void setCommodityprice(String commodityprice) {
        this.commodityprice = commodityprice;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

}
