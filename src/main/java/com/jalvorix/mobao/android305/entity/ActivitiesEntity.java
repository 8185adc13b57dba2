/*
 * Holds one activity record: id, name, type, url and imgUrl strings, a nativeAd flag and an int
 * resourcesId, all read-only.
 */
package com.jalvorix.mobao.android305.entity;

public class ActivitiesEntity {

    private String activityId;
    private String name;
    private String type;
    private String url;
    private String imgUrl;
    /**
     * False until set, as resourcesId is 0 and the strings are null.
     */
    private boolean nativeAd;
    private int resourcesId;

    public String getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public int getResourcesId() {
        return resourcesId;
    }
}
