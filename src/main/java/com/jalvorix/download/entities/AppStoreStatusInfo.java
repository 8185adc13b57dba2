/*
 * StatusInfo response holding one AppStoreList under listsInfo, which stays null until set.
 */
package com.jalvorix.download.entities;

import com.jalvorix.network.bean.StatusInfo;

public class AppStoreStatusInfo extends StatusInfo {

    private AppStoreList listsInfo;

    public AppStoreList getListsInfo() {
        return listsInfo;
    }

    public void setListsInfo(AppStoreList listsInfo) {
        this.listsInfo = listsInfo;
    }
}
