/*
 * Data holder for one column entry: image, name, price, redirect target, and ordering and tab IDs,
 * with plain accessors.
 */
package com.jalvorix.mobao.android305.entity.home;

public class ColumnItem {

    private int subseqid;

    private String imgurl;

    private String name;

    /**
     * Stored as a double, so sums or comparisons of prices can pick up binary rounding error.
     */
    private double price;

    private String redirecturl;

    private int tabid;

    //oss:对应的goodid,web:跳转网址,native:跳转客户端对应的页面
    private String redirecttype;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRedirecttype() {
        return redirecttype;
    }

    public void setRedirecttype(String redirecttype) {
        this.redirecttype = redirecttype;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }

    public int getSubseqid() {
        return subseqid;
    }

    public void setSubseqid(int subseqid) {
        this.subseqid = subseqid;
    }

    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }


    /**
     * Holds the constants for values of redirecttype; interface fields are implicitly public
     * static final, so this nested interface only holds constants.
     */
    public interface RedirectType {

        String NATIVE = "native";
        String WEB = "web";
    }

}
