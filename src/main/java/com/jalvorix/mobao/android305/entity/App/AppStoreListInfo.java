package com.jalvorix.mobao.android305.entity.App;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Status response wrapping one AppStoreList; listsInfo stays null until set.
 */
public class AppStoreListInfo extends StatusInfo {

    private AppStoreList listsInfo;

    public AppStoreList getListsInfo() {
        return listsInfo;
    }

    public void setListsInfo(AppStoreList listsInfo) {
        this.listsInfo = listsInfo;
    }
}
