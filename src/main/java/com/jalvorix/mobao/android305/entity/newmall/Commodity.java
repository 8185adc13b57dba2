/*
 * Mutable, Serializable record of one commodity with a getter and setter for each of its 21 fields
 * and no other logic. Ids, names, links and the four time values are strings, the two prices are
 * longs, onSale is a boolean, and the status, type and count codes are ints. CommodityArrayBean in
 * NewMarketCommodityListInfo extends it, so any field added here also appears on market list
 * entries.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;

/**
 * A commodity as the mall's search, recommendation and detail endpoints send it. Prices are in
 * millionths of a yuan; originalPrice is display text.
 */
public class Commodity implements Serializable {

    private String commodityId;
    private String commodityName;
    private String commodityDescription;
    private String thumbnail;
    /**
     * A long holds amounts beyond int range: 3,000,000,000 fits here but would overflow an int.
     */
    private long price;
    private long vipPrice;
    /**
     * Unlike price and vipPrice this is a String, so this class does no arithmetic on it.
     */
    private String originalPrice;
    private int costType;
    /**
     * An int code; NewMarketCommodityListInfo names values 1 to 5 for it, and the default is 0.
     */
    private int commodityType;
    private int commodityStatus;
    /**
     * A plain int; nothing in this class sorts or compares by it.
     */
    private int sequence;
    private String channel;
    private String htmlUrl;
    /**
     * An int count; CommodityArrayBean stores groupjoinpeople next to it without relating the two.
     */
    private int groupneedpeople;
    /**
     * An int code rather than a boolean, unlike onSale.
     */
    private int freePost;
    private boolean onSale;
    /**
     * A long whose unit this class does not fix; it is stored apart from onSale with no check
     * linking them.
     */
    private long onSaleLeftTime;
    /**
     * All four times are raw strings; nothing here parses or compares them, so any format passes
     * through unchanged.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    private String updateTime;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDescription() {
        return commodityDescription;
    }

    public void setCommodityDescription(String commodityDescription) {
        this.commodityDescription = commodityDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getCommodityStatus() {
        return commodityStatus;
    }

    public void setCommodityStatus(int commodityStatus) {
        this.commodityStatus = commodityStatus;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public int getGroupneedpeople() {
        return groupneedpeople;
    }

    public void setGroupneedpeople(int groupneedpeople) {
        this.groupneedpeople = groupneedpeople;
    }

    public int getFreePost() {
        return freePost;
    }

    public void setFreePost(int freePost) {
        this.freePost = freePost;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public long getOnSaleLeftTime() {
        return onSaleLeftTime;
    }

    public void setOnSaleLeftTime(long onSaleLeftTime) {
        this.onSaleLeftTime = onSaleLeftTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
