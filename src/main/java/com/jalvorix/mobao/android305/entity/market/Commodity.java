/*
 * Describes one market commodity: images, link, time window, price, identity and type, cost type,
 * level range, display type, worth, remaining stock and status. Values are set and read through
 * accessors that do no validation, and the int constants here are the named codes for the display
 * type and the cost type.
 */
package com.jalvorix.mobao.android305.entity.market;

/**
 * Deprecated, so each use outside this class draws a compiler warning.
 */
@Deprecated
public class Commodity {

    /**
     * Named codes for title and content rows; the setters accept any int and never compare against
     * these.
     */
    public static final int TITLE_TYPE = 1;
    public static final int CONTENT_TYPE = 2;

    /**
     * Cost-type codes 0 to 3; setCosttype stores any int without checking it against them.
     */
    public static final int COSTTYPE_LANTAVO_COIN = 0;
    public static final int COSTTYPE__DIAMOND_GIFT = 1;
    public static final int COSTTYPE__COIN_GIFT = 2;
    public static final int COSTTYPE__DIAMOND = 3;

    /**
     * Background image, begin and end time and URL default to null; the times stay strings and are
     * never parsed or compared here.
     */
    private String backgroundimageurl;

    private String begintime;

    private String endtime;

    private String url;

    /**
     * A double that defaults to 0.0; no rounding or currency handling is done here.
     */
    private double price;
    public String getBegintime() {
        return begintime;
    }
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }

    /** 每件商品具有的属性  开始*/
    private String commodityid = "";
    /**
     * ID, name and description start as empty strings rather than null, so they read "" until set,
     * though a setter can still store null.
     */
    private String commodityname = "";
    private String discription = "";

    /**
     * Unlike the strings above, this one defaults to null.
     */
    private String commoditytypename;

    private int costtype;
    private int commoditytype;
    /** 等级区间*/
    private int minlevel = 1;
    /**
     * The default level range is 1 to 100; the setters don't enforce that minlevel stays at or
     * below maxlevel.
     */
    private int maxlevel = 100;

    /**
     * Both default to 0; worth's setter sits apart from its getter but they work on this same
     * field.
     */
    private int showType;
    private int worth;

    //剩余量
    private Integer commoditynumber;

    /**
     * Boxed Integer, so stock and status stay null until set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer commoditystatus;

    /**
     * Returns null, not 0, when the stock was never set.
     */
    public Integer getCommoditynumber() {
        return commoditynumber;
    }
    public void setCommoditynumber(Integer commoditynumber) {
        this.commoditynumber = commoditynumber;
    }

    public Integer getCommoditystatus() {
        return commoditystatus;
    }

    public void setCommoditystatus(Integer commoditystatus) {
        this.commoditystatus = commoditystatus;
    }

    /** 每件商品具有的属性  结束*/

    public String getBackgroundimageurl() {
        return backgroundimageurl;
    }

    public void setBackgroundimageurl(String backgroundimageurl) {
        this.backgroundimageurl = backgroundimageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores any int, including negatives, with no range check.
     */
    public void setWorth(int worth) {
        this.worth = worth;
    }

    /* 每件商品具有的属性  开始*/
    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getCommodityname() {
        return commodityname;
    }

    public void setCommodityname(String commodityname) {
        this.commodityname = commodityname;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getCommoditytypename() {
        return commoditytypename;
    }

    public void setCommoditytypename(String commoditytypename) {
        this.commoditytypename = commoditytypename;
    }

    public int getCosttype() {
        return costtype;
    }

    public void setCosttype(int costtype) {
        this.costtype = costtype;
    }

    public int getCommoditytype() {
        return commoditytype;
    }

    public void setCommoditytype(int commoditytype) {
        this.commoditytype = commoditytype;
    }

    public int getMinlevel() {
        return minlevel;
    }

    public void setMinlevel(int minlevel) {
        this.minlevel = minlevel;
    }

    /**
     * Defaults to 100, the upper bound of the default level range.
     */
    public int getMaxlevel() {
        return maxlevel;
    }

    public void setMaxlevel(int maxlevel) {
        this.maxlevel = maxlevel;
    }
    /* 每件商品具有的属性  结束*/

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getWorth() {
        return worth;
    }
}
