/*
 * Extends StatusInfo with one AdShowInfo payload, which is null until setAdShowInfo is called.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

import com.jalvorix.network.bean.StatusInfo;

public class GetAdShowInfo extends StatusInfo{

    private AdShowInfo adShowInfo;

    public AdShowInfo getAdShowInfo() {
        return adShowInfo;
    }

    public void setAdShowInfo(AdShowInfo adShowInfo) {
        this.adShowInfo = adShowInfo;
    }
}
