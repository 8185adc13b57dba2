/*
 * Extends StatusInfo with a code, message and response time plus two lists of UserActivityEntity,
 * one for results and one for banners. Both lists start as empty ArrayLists, so their getters
 * return a non-null list unless a setter has stored null.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class UserActivitiesEntityInfo extends StatusInfo {

    private String                  code;
    private String                  message;
    /**
     * Defaults to 0.0 until setResponseTime runs; this class fixes no unit for it.
     */
    private double                  responseTime;
    private List<UserActivityEntity> resultArray = new ArrayList<UserActivityEntity>();
    private List<UserActivityEntity> bannerArray = new ArrayList<UserActivityEntity>();

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getResponseTime() {
        return responseTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(double responseTime) {
        this.responseTime = responseTime;
    }

    public List<UserActivityEntity> getResultArray() {
        return resultArray;
    }

    /**
     * Replaces the list reference rather than copying elements, so later changes to the caller's
     * list show through getResultArray; the same holds for setBannerArray.
     */
    public void setResultArray(List<UserActivityEntity> resultArray) {
        this.resultArray = resultArray;
    }

    public List<UserActivityEntity> getBannerArray() {
        return bannerArray;
    }

    public void setBannerArray(List<UserActivityEntity> bannerArray) {
        this.bannerArray = bannerArray;
    }
}
