package com.jalvorix.mobao.android305.entity;

import java.util.Map;

/**
 * The stored red-dot tree: badge entities by type, the config version (a newer bundled config
 * replaces an older stored one), and the newest activity and commodity ids already seen.
 */
public class RedDotCache {
    private int version;
    private Map<String, RedDotEntity> map;
    private int activityId;
    private int commodityId;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Map<String, RedDotEntity> getMap() {
        return map;
    }

    public void setMap(Map<String, RedDotEntity> map) {
        this.map = map;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
