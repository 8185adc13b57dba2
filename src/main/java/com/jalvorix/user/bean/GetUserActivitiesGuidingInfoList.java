/*
 * StatusInfo response wrapping a list of GetUserActivitiesGuidingInfo entries; the list is held
 * exactly as set, so callers see the same instance.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * 用户活动信息列表获取
 *
 */
public class GetUserActivitiesGuidingInfoList extends StatusInfo {
    /**
     * Null until set, so iterating it unchecked can throw NullPointerException.
     */
    private List<GetUserActivitiesGuidingInfo> userActivitiesGuidingPageList;

    public List<GetUserActivitiesGuidingInfo> getUserActivitiesGuidingPageList() {
        return userActivitiesGuidingPageList;
    }

    public void setUserActivitiesGuidingPageList(List<GetUserActivitiesGuidingInfo> userActivitiesGuidingPageList) {
        this.userActivitiesGuidingPageList = userActivitiesGuidingPageList;
    }
}
