/*
 * StatusInfo response carrying the list of app store categories; the list stays null until set.
 */
package com.jalvorix.download.entities;

import com.jalvorix.network.bean.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class AppCategoryInfo extends StatusInfo {

    /**
     * 服务器端返回来的应用商城列表集合
     */
    private List<AppCategory> appcategorylist;

    public List<AppCategory> getAppcategorylist() {
        return appcategorylist;
    }

    /**
     * Takes an ArrayList though the field and getter use List, and stores the given list itself,
     * not a copy.
     */
    public void setAppcategorylist(ArrayList<AppCategory> appcategorylist) {
        this.appcategorylist = appcategorylist;
    }

    @Override
    public String toString() {
        // Prints only the category list.
        return "AppCategoryInfo{" +
                "appcategorylist=" + appcategorylist +
                '}';
    }
}
