/*
 * Wraps one LuckyWheelConfig inside a StatusInfo so the configuration arrives together with the
 * status fields.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

import com.jalvorix.network.bean.StatusInfo;

public class LuckyWheelConfigInfo extends StatusInfo {

    /**
     * Null until set; read it through the getter before touching oncemore or wheelconfigArray.
     */
    private LuckyWheelConfig luckywheelconfig;

    public LuckyWheelConfig getLuckywheelconfig() {
        return luckywheelconfig;
    }

    public void setLuckywheelconfig(LuckyWheelConfig luckywheelconfig) {
        this.luckywheelconfig = luckywheelconfig;
    }
}
