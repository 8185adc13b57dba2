package com.jalvorix.mobao.android305.entity.App;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * Status response carrying a list of apps; randomApps stays null until set.
 */
public class AppStoreRandomAppInfo extends StatusInfo {

    private List<AppStoreAppInfo> randomApps;

    public List<AppStoreAppInfo> getRandomApps() {
        return randomApps;
    }

    public void setRandomApps(List<AppStoreAppInfo> randomApps) {
        this.randomApps = randomApps;
    }
}
