/*
 * Serializable record of an ad: four string fields behind plain getters and setters, with no
 * validation.
 */
package com.jalvorix.user.bean;

import java.io.Serializable;

public class Ad implements Serializable{
    /**
     * Start and end stay raw strings, and nothing here parses or compares them, so date handling
     * falls to callers.
     */
    private String ended;
    private String started;
    private String adId;
    private String url;

    public String getAdId() {
        return adId;
    }

    public String getEnded() {
        return ended;
    }

    public String getStarted() {
        return started;
    }

    public String getUrl() {
        return url;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setEnded(String ended) {
        this.ended = ended;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
