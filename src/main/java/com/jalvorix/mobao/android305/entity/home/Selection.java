/*
 * HomeContent subtype holding four HomeItem slots, each set and read separately.
 */
package com.jalvorix.mobao.android305.entity.home;

public class Selection extends HomeContent {

    /**
     * Nothing requires all four slots to be filled; an unset slot reads as null.
     */
    private HomeItem homeItem1;

    private HomeItem homeItem2;

    private HomeItem homeItem3;

    private HomeItem homeItem4;

    public HomeItem getHomeItem1() {
        return homeItem1;
    }

    public HomeItem getHomeItem2() {
        return homeItem2;
    }

    public HomeItem getHomeItem3() {
        return homeItem3;
    }

    public HomeItem getHomeItem4() {
        return homeItem4;
    }

    public void setHomeItem1(HomeItem homeItem1) {
        this.homeItem1 = homeItem1;
    }

    public void setHomeItem2(HomeItem homeItem2) {
        this.homeItem2 = homeItem2;
    }

    public void setHomeItem3(HomeItem homeItem3) {
        this.homeItem3 = homeItem3;
    }

    public void setHomeItem4(HomeItem homeItem4) {
        this.homeItem4 = homeItem4;
    }
}
