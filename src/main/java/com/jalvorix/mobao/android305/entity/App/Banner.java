/*
 * Plain holder for a banner's appid and carousel page URL; both fields are package-private and
 * stay null until their setters run.
 */
package com.jalvorix.mobao.android305.entity.App;

public class Banner {
    String appid;
    String carouselpageurl;

    public String getAppid() {
        return appid;
    }

    public String getCarouselpageurl() {
        return carouselpageurl;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCarouselpageurl(String carouselpageurl) {
        this.carouselpageurl = carouselpageurl;
    }
}
