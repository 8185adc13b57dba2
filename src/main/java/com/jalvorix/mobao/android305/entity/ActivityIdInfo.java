/*
 * Extends StatusInfo with a single int activityId, zero until set.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class ActivityIdInfo extends StatusInfo {

    private int activityId;

    public int getActivityId() {
        return activityId;
    }
}
