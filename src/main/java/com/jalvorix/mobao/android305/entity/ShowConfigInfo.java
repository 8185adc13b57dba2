/*
 * Extends StatusInfo with one ShowConfig, which stays null until setShowConfig is called.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class ShowConfigInfo extends StatusInfo {
    private ShowConfig showConfig;

    public ShowConfig getShowConfig() {
        return showConfig;
    }

    public void setShowConfig(ShowConfig showConfig) {
        this.showConfig = showConfig;
    }
}
