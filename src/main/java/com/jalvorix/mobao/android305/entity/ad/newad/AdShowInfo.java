/*
 * Carries three per-network show-time ints, a last-show time kept as a string and today's show
 * count; GetAdShowInfo wraps one instance as its payload.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

public class AdShowInfo {

    /**
     * Int counters default to 0, so any value never set reads as zero.
     */
    private int baiduShowTime;
    private int gdtShowTime;
    private int inmobiShowTime;
    /**
     * Stored as an unparsed string that is null until set; this class neither reads nor compares
     * it.
     */
    private String lastShowTime;
    private int todayShowCount;

    public int getBaiduShowTime() {
        return baiduShowTime;
    }

    public int getGdtShowTime() {
        return gdtShowTime;
    }

    public int getInmobiShowTime() {
        return inmobiShowTime;
    }

    public String getLastShowTime() {
        return lastShowTime;
    }

    public int getTodayShowCount() {
        return todayShowCount;
    }

    public void setBaiduShowTime(int baiduShowTime) {
        this.baiduShowTime = baiduShowTime;
    }

    public void setGdtShowTime(int gdtShowTime) {
        this.gdtShowTime = gdtShowTime;
    }

    public void setInmobiShowTime(int inmobiShowTime) {
        this.inmobiShowTime = inmobiShowTime;
    }

    public void setLastShowTime(String lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setTodayShowCount(int todayShowCount) {
        this.todayShowCount = todayShowCount;
    }
}
