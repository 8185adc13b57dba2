package com.jalvorix.download.entities;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Status response wrapping one AppstoreAppInfo; appinfo stays null until set.
 */
public class SomeOneInfo extends StatusInfo {

    private AppstoreAppInfo appinfo;

    public AppstoreAppInfo getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(AppstoreAppInfo appinfo) {
        this.appinfo = appinfo;
    }

}
