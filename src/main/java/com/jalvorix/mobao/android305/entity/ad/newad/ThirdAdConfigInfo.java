/*
 * Carries third-party ad settings on top of StatusInfo: on/off flags for each ad slot, display
 * proportions, app-wall native ad counts per network, and a per-tab proportion map. Every field
 * starts from an initializer or the primitive default, so a field never assigned after
 * construction keeps that starting value: the Wina flags and display start false, the Baidu,
 * third-party and placeholder flags start true, and the proportions and counts come from
 * AdShowConfigModel's defaults. Accessors are plain reads and writes with no range checks or
 * derived values.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.network.bean.StatusInfo;

import java.util.Map;

public class ThirdAdConfigInfo extends StatusInfo {

    /** Json无默认值 或 默认值为false**/
    private boolean winaScreenOnAdDisplay = false;
    /**
     * Like the field above, starts false, so the Wina launcher slot stays off unless the value is
     * explicitly set to true.
     */
    private boolean winaLauncherAdDisplay = false;
    /**
     * No initializer, so it takes the boolean default false, matching the Wina flags.
     */
    private boolean display;
    /** 是否有广告占位符 **/
    private boolean baiduScreenOnAdDisplay = true;
    /**
     * Starts true, so the Baidu launcher slot is on unless a false value is assigned.
     */
    private boolean baiduLauncherAdDisplay = true;

    /**
     * This and the next two flags start true, so each stays on unless explicitly set false.
     */
    private boolean baiduAppWallAdDisplay = true;
    private boolean thirdPartyScreenOnAdDisplay = true;
    private boolean thirdPartyAppWallAdDisplay = true;

    /** 默认占位符展示 **/
    private boolean friendCircleBaiduNativeAdDisplay = true;
    private boolean friendHallBaiduBannnerDisplay = true;
    private boolean zcodgTVBaiduBannerDisplay = true;
    private boolean newMarketBaiduNativeAdDisplay = true;

    /** 广告显示比率 **/
    private double screenOnSplashAdProportion = AdShowConfigModel.defaultScreenOnSplashAdProportion;
    /**
     * Each proportion copies a static default from AdShowConfigModel at construction; a later
     * change to that default does not affect an instance already built.
     */
    private double screenOnBaiduSplashAdProportion = AdShowConfigModel.defaultScreenOnBaiduSplashAdProportion;
    private double screenOnBaiduInterstitialAdProportion = AdShowConfigModel.defaultScreenOnBaiduInterstitialAdProportion;
    private double launcherBaiduSplashAdProportion = AdShowConfigModel.defaultLauncherBaiduSplashAdProportion;
    private double launcherWinaSplashAdProportion = AdShowConfigModel.defaultLauncherWinaSplashAdProportion;
    private double screenOnWinaSplashAdProportion = AdShowConfigModel.defaultLauncherWinaSplashAdProportion;

    /** 广告显示个数**/
    private int appWallBaiduNativeAdNumber = AdShowConfigModel.defaultAppWallBaiduNativeAdNumber;
    /**
     * This count, like the Baidu one above, copies an AdShowConfigModel default at construction
     * and is a plain int, so a zero or negative value is stored as given.
     */
    private int appWallGdtNativeAdNumber = AdShowConfigModel.defaultAppWallGdtNativeAdNumber;

    /** 各个Tab的广告展示比例 **/
    private Map tabProportion;

    public int getAppWallBaiduNativeAdNumber() {
        return appWallBaiduNativeAdNumber;
    }

    public int getAppWallGdtNativeAdNumber() {
        return appWallGdtNativeAdNumber;
    }

    public double getLauncherBaiduSplashAdProportion() {
        return launcherBaiduSplashAdProportion;
    }

    public double getLauncherWinaSplashAdProportion() {
        return launcherWinaSplashAdProportion;
    }

    public double getScreenOnBaiduInterstitialAdProportion() {
        return screenOnBaiduInterstitialAdProportion;
    }

    public double getScreenOnBaiduSplashAdProportion() {
        return screenOnBaiduSplashAdProportion;
    }

    public double getScreenOnSplashAdProportion() {
        return screenOnSplashAdProportion;
    }

    public double getScreenOnWinaSplashAdProportion() {
        return screenOnWinaSplashAdProportion;
    }

    /**
     * Returns the raw Map itself, or null if never set; keys and values are untyped, so callers
     * must cast what they read.
     */
    public Map getTabProportion() {
        return tabProportion;
    }

    public boolean isBaiduAppWallAdDisplay() {
        return baiduAppWallAdDisplay;
    }

    public boolean isBaiduLauncherAdDisplay() {
        return baiduLauncherAdDisplay;
    }

    public boolean isBaiduScreenOnAdDisplay() {
        return baiduScreenOnAdDisplay;
    }

    /**
     * Reads the display flag, false unless set; it is independent of every per-slot flag, and no
     * accessor here combines them.
     */
    public boolean isDisplay() {
        return display;
    }

    public boolean isFriendCircleBaiduNativeAdDisplay() {
        return friendCircleBaiduNativeAdDisplay;
    }

    public boolean isFriendHallBaiduBannnerDisplay() { return friendHallBaiduBannnerDisplay; }

    public boolean isNewMarketBaiduNativeAdDisplay() {
        return newMarketBaiduNativeAdDisplay;
    }

    public boolean isThirdPartyAppWallAdDisplay() {
        return thirdPartyAppWallAdDisplay;
    }

    public boolean isThirdPartyScreenOnAdDisplay() {
        return thirdPartyScreenOnAdDisplay;
    }

    public boolean isWinaLauncherAdDisplay() {
        return winaLauncherAdDisplay;
    }

    public boolean isWinaScreenOnAdDisplay() {
        return winaScreenOnAdDisplay;
    }

    public boolean isZcodgTVBaiduBannerDisplay() { return zcodgTVBaiduBannerDisplay; }

    public void setAppWallBaiduNativeAdNumber(int appWallBaiduNativeAdNumber) {
        this.appWallBaiduNativeAdNumber = appWallBaiduNativeAdNumber;
    }

    public void setAppWallGdtNativeAdNumber(int appWallGdtNativeAdNumber) {
        this.appWallGdtNativeAdNumber = appWallGdtNativeAdNumber;
    }

    public void setBaiduAppWallAdDisplay(boolean baiduAppWallAdDisplay) {
        this.baiduAppWallAdDisplay = baiduAppWallAdDisplay;
    }

    public void setBaiduLauncherAdDisplay(boolean baiduLauncherAdDisplay) {
        this.baiduLauncherAdDisplay = baiduLauncherAdDisplay;
    }

    public void setBaiduScreenOnAdDisplay(boolean baiduScreenOnAdDisplay) {
        this.baiduScreenOnAdDisplay = baiduScreenOnAdDisplay;
    }

    /**
     * Writes only this flag; the per-slot flags keep their own values.
     */
    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setFriendCircleBaiduNativeAdDisplay(
            boolean friendCircleBaiduNativeAdDisplay) {
        this.friendCircleBaiduNativeAdDisplay = friendCircleBaiduNativeAdDisplay;
    }


    public void setFriendHallBaiduBannnerDisplay(boolean friendHallBaiduBannnerDisplay) {
        this.friendHallBaiduBannnerDisplay = friendHallBaiduBannnerDisplay;
    }

    /**
     * Proportion setters store the double as passed, so a value such as 1.5 or -0.2 is kept
     * unchanged; nothing clamps or validates it.
     */
    public void setLauncherBaiduSplashAdProportion(
            double launcherBaiduSplashAdProportion) {
        this.launcherBaiduSplashAdProportion = launcherBaiduSplashAdProportion;
    }

    public void setLauncherWinaSplashAdProportion(
            double launcherWinaSplashAdProportion) {
        this.launcherWinaSplashAdProportion = launcherWinaSplashAdProportion;
    }

    public void setNewMarketBaiduNativeAdDisplay(
            boolean newMarketBaiduNativeAdDisplay) {
        this.newMarketBaiduNativeAdDisplay = newMarketBaiduNativeAdDisplay;
    }

    public void setScreenOnBaiduInterstitialAdProportion(
            double screenOnBaiduInterstitialAdProportion) {
        this.screenOnBaiduInterstitialAdProportion = screenOnBaiduInterstitialAdProportion;
    }

    public void setScreenOnBaiduSplashAdProportion(double screenOnBaiduSplashAdProportion) {
        this.screenOnBaiduSplashAdProportion = screenOnBaiduSplashAdProportion;
    }

    public void setScreenOnSplashAdProportion(double screenOnSplashAdProportion) {
        this.screenOnSplashAdProportion = screenOnSplashAdProportion;
    }

    public void setScreenOnWinaSplashAdProportion(
            double screenOnWinaSplashAdProportion) {
        this.screenOnWinaSplashAdProportion = screenOnWinaSplashAdProportion;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map are visible through
     * getTabProportion.
     */
    public void setTabProportion(Map tabProportion) {
        this.tabProportion = tabProportion;
    }

    public void setThirdPartyAppWallAdDisplay(boolean thirdPartyAppWallAdDisplay) {
        this.thirdPartyAppWallAdDisplay = thirdPartyAppWallAdDisplay;
    }

    public void setThirdPartyScreenOnAdDisplay(boolean thirdPartyScreenOnAdDisplay) {
        this.thirdPartyScreenOnAdDisplay = thirdPartyScreenOnAdDisplay;
    }

    public void setWinaLauncherAdDisplay(boolean winaLauncherAdDisplay) {
        this.winaLauncherAdDisplay = winaLauncherAdDisplay;
    }

    public void setWinaScreenOnAdDisplay(boolean winaScreenOnAdDisplay) {
        this.winaScreenOnAdDisplay = winaScreenOnAdDisplay;
    }

    public void setZcodgTVBaiduBannerDisplay(boolean zcodgTVBaiduBannerDisplay) {
        this.zcodgTVBaiduBannerDisplay = zcodgTVBaiduBannerDisplay;
    }
}
