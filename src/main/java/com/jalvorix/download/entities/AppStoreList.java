/*
 * Holds the two lists that make up an app store listing, carousel entries and app entries, each
 * handed out and replaced by reference through plain getters and setters, with no null checks.
 */
package com.jalvorix.download.entities;

import java.util.ArrayList;

public class AppStoreList {

    private ArrayList<CarouselList> carousellist;
    private ArrayList<AppstoreAppInfo> applist;

    public ArrayList<CarouselList> getCarousellist() {
        return carousellist;
    }

    public void setCarousellist(ArrayList<CarouselList> carousellist) {
        this.carousellist = carousellist;
    }

    public ArrayList<AppstoreAppInfo> getApplist() {
        return applist;
    }

    public void setApplist(ArrayList<AppstoreAppInfo> applist) {
        this.applist = applist;
    }
}
