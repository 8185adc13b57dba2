/*
 * Extends StatusInfo with summaryList, a list of recently updated accounts. The getter and setter
 * store and return that list itself, and it stays null until set.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * 描述：获取最近有激励文章更新的公众号列表。
 */

public class RecentlyUpdateSpectacularAccountInfo extends StatusInfo {

    public RecentlyUpdateSpectacularAccountInfo() {
    }

    private List<RecentlyUpdateSpectacularAccount> summaryList;

    public List<RecentlyUpdateSpectacularAccount> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(List<RecentlyUpdateSpectacularAccount> summaryList) {
        this.summaryList = summaryList;
    }


}
