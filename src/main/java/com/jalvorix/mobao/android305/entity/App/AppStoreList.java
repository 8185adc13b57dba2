package com.jalvorix.mobao.android305.entity.App;

import java.util.ArrayList;

/**
 * Carries carousel entries and the app list side by side; either stays null when never set.
 */
public class AppStoreList {

    private ArrayList<CarouselList> carousellist;
    private ArrayList<AppStoreAppInfo> applist;

    public ArrayList<CarouselList> getCarousellist() {
        return carousellist;
    }

    public void setCarousellist(ArrayList<CarouselList> carousellist) {
        this.carousellist = carousellist;
    }

    public ArrayList<AppStoreAppInfo> getApplist() {
        return applist;
    }

    public void setApplist(ArrayList<AppStoreAppInfo> applist) {
        this.applist = applist;
    }
}
