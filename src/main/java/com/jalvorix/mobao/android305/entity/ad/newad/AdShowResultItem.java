/*
 * Describes one ad display: its channel, begin and end time strings, a mid string and an int
 * showSecond; UploadAdShowInfoRequest holds a list of these in adShowResult.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

/**
 * 广告展示结果项
 */
public class AdShowResultItem {

    private String adChannel;
    private String beginTime;
    private String endTime;
    private String mid;
    /**
     * Set independently of beginTime and endTime; nothing here checks that it matches the span
     * between them.
     */
    private int showSecond;

    public String getAdChannel() {
        return adChannel;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMid() {
        return mid;
    }

    public int getShowSecond() {
        return showSecond;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setShowSecond(int showSecond) {
        this.showSecond = showSecond;
    }
}
