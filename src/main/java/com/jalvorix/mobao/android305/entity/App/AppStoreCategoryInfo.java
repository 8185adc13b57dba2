package com.jalvorix.mobao.android305.entity.App;

import com.jalvorix.network.bean.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class AppStoreCategoryInfo extends StatusInfo {

    /**
     * 服务器端返回来的应用商城列表集合
     */
    private List<AppStoreCategory> appcategorylist;

    public List<AppStoreCategory> getAppcategorylist() {
        return appcategorylist;
    }

    /**
     * The setter takes an ArrayList while the getter returns List, so callers must pass an
     * ArrayList.
     */
    public void setAppcategorylist(ArrayList<AppStoreCategory> appcategorylist) {
        this.appcategorylist = appcategorylist;
    }

    @Override
    public String toString() {
        return "AppStoreCategoryInfo{" +
                "appcategorylist=" + appcategorylist +
                '}';
    }
}
