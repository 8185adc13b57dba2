/*
 * Groups three string arrays, one each for the account, home and my pages. Getters return the
 * stored array itself and setters keep the caller's array, so editing an element through either
 * side changes what this object holds; each is null until set.
 */
package com.jalvorix.mobao.android305.entity;

public class ShowConfig {
    private String[] accountPageConfig;
    private String[] homePageConfig;
    private String[] myPageConfig;

    public String[] getAccountPageConfig() {
        return accountPageConfig;
    }

    public String[] getHomePageConfig() {
        return homePageConfig;
    }

    public String[] getMyPageConfig() {
        return myPageConfig;
    }

    public void setAccountPageConfig(String[] accountPageConfig) {
        this.accountPageConfig = accountPageConfig;
    }

    public void setHomePageConfig(String[] homePageConfig) {
        this.homePageConfig = homePageConfig;
    }

    public void setMyPageConfig(String[] myPageConfig) {
        this.myPageConfig = myPageConfig;
    }
}
