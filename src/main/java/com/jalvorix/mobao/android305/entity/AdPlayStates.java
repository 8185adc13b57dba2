/*
 * Holds the playback state of one ad, identified by adId: how many times it has played and how
 * many plays remain, plus elapsed and remaining time in milliseconds. The setters store each value
 * exactly as given.
 */
package com.jalvorix.mobao.android305.entity;

public class AdPlayStates {
    private String adId;
    /**
     * The counts and durations are independent longs. Nothing here keeps played plus remaining, or
     * elapsed plus remaining, equal to any total.
     */
    private long countOfPlayingTimes;
    private long countOfRemainingPlayingTimes;
    private long elapsedMillis;
    private long remainingMillis;

    public String getAdId() {
        return adId;
    }

    public long getCountOfPlayingTimes() {
        return countOfPlayingTimes;
    }

    public long getCountOfRemainingPlayingTimes() {
        return countOfRemainingPlayingTimes;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCountOfPlayingTimes(long countOfPlayingTimes) {
        this.countOfPlayingTimes = countOfPlayingTimes;
    }

    public void setCountOfRemainingPlayingTimes(long countOfRemainingPlayingTimes) {
        this.countOfRemainingPlayingTimes = countOfRemainingPlayingTimes;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }
}
