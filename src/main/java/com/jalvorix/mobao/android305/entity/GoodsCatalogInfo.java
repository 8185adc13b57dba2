/*
 * Response type that adds a list of GoodsCatalog tabs to the status fields inherited from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class GoodsCatalogInfo extends StatusInfo {
    private List<GoodsCatalog> tabList;

    public List<GoodsCatalog> getTabList() {
        return tabList;
    }

    public void setTabList(List<GoodsCatalog> tabList) {
        this.tabList = tabList;
    }
}
