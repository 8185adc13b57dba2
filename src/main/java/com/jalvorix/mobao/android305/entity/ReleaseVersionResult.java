/*
 * Response type that adds a single ReleaseVersionInfo result to the status fields inherited from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class ReleaseVersionResult extends StatusInfo {
    private ReleaseVersionInfo result;

    public ReleaseVersionInfo getResult() {
        return result;
    }

    public void setResult(ReleaseVersionInfo result) {
        this.result = result;
    }
}
