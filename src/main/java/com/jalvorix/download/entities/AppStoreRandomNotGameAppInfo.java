/*
 * StatusInfo response holding a list of AppstoreAppInfo under randomApps; the list stays null
 * until set.
 */
package com.jalvorix.download.entities;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class AppStoreRandomNotGameAppInfo extends StatusInfo {

    private List<AppstoreAppInfo> randomApps;

    public List<AppstoreAppInfo> getRandomApps() {
        return randomApps;
    }

    public void setRandomApps(List<AppstoreAppInfo> randomApps) {
        this.randomApps = randomApps;
    }
}
