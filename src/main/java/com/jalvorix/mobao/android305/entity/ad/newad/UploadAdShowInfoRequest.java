/*
 * Bundles a device number, space id, a total shown-seconds int and a list of AdShowResultItem
 * records for one upload.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

import java.util.List;

/**
 * 上传广告展示信息请求参数
 */
public class UploadAdShowInfoRequest {
    private String deviceNo;
    private String spaceId;
    /**
     * Not computed from the items: with two items showing 5 and 10 seconds, this stays 0 until
     * setAdShowAllSecond(15) or another value is called.
     */
    private int adShowAllSecond;
    private List<AdShowResultItem> adShowResult;

    public int getAdShowAllSecond() {
        return adShowAllSecond;
    }

    public List<AdShowResultItem> getAdShowResult() {
        return adShowResult;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setAdShowAllSecond(int adShowAllSecond) {
        this.adShowAllSecond = adShowAllSecond;
    }

    public void setAdShowResult(List<AdShowResultItem> adShowResult) {
        this.adShowResult = adShowResult;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }
}
