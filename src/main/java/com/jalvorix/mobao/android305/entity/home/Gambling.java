/*
 * HomeContent subtype wrapping one GamblingItem, which stays null until set.
 */
package com.jalvorix.mobao.android305.entity.home;

public class Gambling extends HomeContent {


    private GamblingItem gamblingItem;


    public GamblingItem getGamblingItem() {
        return gamblingItem;
    }


    public void setGamblingItem(GamblingItem gamblingItem) {
        this.gamblingItem = gamblingItem;
    }
}
