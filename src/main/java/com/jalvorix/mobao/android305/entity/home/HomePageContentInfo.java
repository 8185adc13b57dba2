/*
 * Status response for home page content, holding four lists: columns, commodity items, navigation
 * icons and activity items.
 */
package com.jalvorix.mobao.android305.entity.home;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class HomePageContentInfo extends StatusInfo {

    /**
     * Each list stays null until its setter runs, so readers must check for null as well as for an
     * empty list.
     */
    private List<Column> mallcontent;

    private List<HomeItem> commodity;

    private List<HomeNavItem> chessboardinfo;

    /**
     * Activity entries reuse GamblingItem, the same type that Gambling wraps.
     */
    private List<GamblingItem> activity;

    public List<GamblingItem> getActivity() {
        return activity;
    }


    public List<HomeNavItem> getChessboardinfo() {
        return chessboardinfo;
    }


    public List<HomeItem> getCommodity() {
        return commodity;
    }


    public List<Column> getMallcontent() {
        return mallcontent;
    }


    public void setActivity(List<GamblingItem> activity) {

        this.activity = activity;
    }


    public void setChessboardinfo(List<HomeNavItem> chessboardinfo) {

        this.chessboardinfo = chessboardinfo;
    }


    public void setCommodity(List<HomeItem> commodity) {

        this.commodity = commodity;
    }


    public void setMallcontent(List<Column> mallcontent) {

        this.mallcontent = mallcontent;
    }
}
