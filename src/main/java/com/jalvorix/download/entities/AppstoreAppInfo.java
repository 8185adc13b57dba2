/*
 * One app of the app store, both as the server describes it and as a row of the appstore_app
 * ORMLite table keyed by appid. The text fields marked @DatabaseField are the stored columns; the
 * reward list and carousel banners have no column, so they live only in memory and come back null
 * on an instance read from the table. The class is a plain holder with no checks: every getter
 * returns the field as stored and every setter overwrites it.
 */
package com.jalvorix.download.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalvorix.mobao.android305.entity.App.Banner;
import com.jalvorix.mobao.android305.entity.App.DetailReward;

import java.util.ArrayList;

@DatabaseTable(tableName = "appstore_app")
public class AppstoreAppInfo {
    @DatabaseField
    private String logourl;
    @DatabaseField
    private String detaildescription;
    /**
     * Neither list is a table column, so both are lost when the record is stored and read back.
     */
    private ArrayList<DetailReward> rewardlist;
    private ArrayList<Banner> carousellist;
    @DatabaseField
    private String packagename;
    @DatabaseField
    private String url;
    /**
     * Package size and version are kept as the strings sent, not as numbers, so any ordering or
     * arithmetic needs parsing first.
     */
    @DatabaseField
    private String packagesize;
    @DatabaseField
    private String description;
    @DatabaseField
    private String appname;
    /**
     * appid is the table's primary key, so it must be set before the record is stored, and each
     * appid names one row.
     */
    @DatabaseField(id = true)
    private String appid;
    @DatabaseField
    private String version;

    public String getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * Returns the list held by this object, so changes made through it change this record too.
     */
    public ArrayList<Banner> getCarousellist() {
        return carousellist;
    }

    public String getDescription() {
        return description;
    }

    public String getDetaildescription() {
        return detaildescription;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPackagesize() {
        return packagesize;
    }

    public ArrayList<DetailReward> getRewardlist() {
        return rewardlist;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCarousellist(ArrayList<Banner> carousellist) {
        this.carousellist = carousellist;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetaildescription(String detaildescription) {
        this.detaildescription = detaildescription;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPackagesize(String packagesize) {
        this.packagesize = packagesize;
    }

    public void setRewardlist(ArrayList<DetailReward> rewardlist) {
        this.rewardlist = rewardlist;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
