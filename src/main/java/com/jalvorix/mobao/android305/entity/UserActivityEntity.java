/*
 * Holds one activity's id, type, name, time strings, URLs and entry and join flags, with a getter
 * and setter for each field. It is Serializable so instances can go through Java serialization,
 * and it implements Comparable without giving any ordering.
 */
package com.jalvorix.mobao.android305.entity;

import java.io.Serializable;

public class UserActivityEntity implements Serializable, Comparable<UserActivityEntity> {

    /**
     * Boxed codes with the values 0 and 1; userJoin is an Integer that stays null until set, so an
     * unset entity equals neither of them.
     */
    public static final Integer NOT_PARTICIPATING = 0;
    public static final Integer HAS_PARTICIPATING = 1;

    /**
     * Also boxed 0 and 1; isEnter is a primitive int defaulting to 0, so an entity whose isEnter
     * was never set holds the same value as REFUSE_ENTER.
     */
    public static final Integer REFUSE_ENTER = 0;
    public static final Integer ADMIT_ENTER = 1;

    private Integer activityId;
    private Integer actionType;
    private Integer userJoin;
    private String  activityName;
    /**
     * Start and end times are kept as raw strings; no parsing or format check happens in this
     * class.
     */
    private String  startTime;
    private String  endTime;
    private String  activityUrl;
    private String  activityDescription;
    private String  activityBgImageUrl;
    private String  bannerimgurl;
    private String channelid;
    private String outurl;
    private int     isEnter;

    @Override
    public int compareTo(UserActivityEntity entity) {
        // Returns 0 for any argument, so every pair compares as equal and a stable sort such as
        // Collections.sort leaves the list order unchanged.
        return 0;
    }

    public Integer getActionType() {
        return actionType;
    }

    public String getActivityBgImageUrl() {
        return activityBgImageUrl;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

	public String getBannerimgurl() { return bannerimgurl; }

    public String getChannelid() {
        return channelid;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns a primitive, so unlike getUserJoin it never yields null.
     */
    public int getIsEnter() {
        return isEnter;
    }

    public String getOuturl() {
        return outurl;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getUserJoin() {
        return userJoin;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setActivityBgImageUrl(String activityBgImageUrl) {
        this.activityBgImageUrl = activityBgImageUrl;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setBannerimgurl(String bannerimgurl) { this.bannerimgurl = bannerimgurl; }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsEnter(int isEnter) {
        this.isEnter = isEnter;
    }

    public void setOuturl(String outurl) {
        this.outurl = outurl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserJoin(Integer userJoin) {
        this.userJoin = userJoin;
    }

}
