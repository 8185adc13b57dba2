package com.jalvorix.mobao.android305.entity.App;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Status response wrapping one AppStoreAppInfo; appinfo stays null until set.
 */
public class AppStoreItemInfo extends StatusInfo {

    private AppStoreAppInfo appinfo;

    public AppStoreAppInfo getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(AppStoreAppInfo appinfo) {
        this.appinfo = appinfo;
    }

}
