/*
 * Extends StatusInfo with one notification flag, read through isNotification and false until set.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class DuoBaoRedDotConfigInfo extends StatusInfo {

    private boolean notification;

    public boolean isNotification() {
        return notification;
    }
}
