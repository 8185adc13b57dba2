/*
 * Plain data holder for one carousel entry, with three strings (an app id, a page URL and a
 * package name) stored and returned exactly as given.
 */
package com.jalvorix.download.entities;

public class CarouselList {

    private String appid;
    private String carouselpageurl;
    private String packageName;

    public String getCarouselpageurl() {
        return carouselpageurl;
    }

    public void setCarouselpageurl(String carouselpageurl) {
        this.carouselpageurl = carouselpageurl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
