/*
 * Wraps one LuckyWheelGetStopPosition inside a StatusInfo so the stop result arrives together with
 * the status fields.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

import com.jalvorix.network.bean.StatusInfo;

public class LuckyWheelGetStopPositionInfo extends StatusInfo {

    /**
     * Null until set, so callers must check it before reading the stop position.
     */
    private LuckyWheelGetStopPosition stopluckywheelResp;

    public LuckyWheelGetStopPosition getStopluckywheelResp() {
        return stopluckywheelResp;
    }

    public void setStopluckywheelResp(LuckyWheelGetStopPosition stopluckywheelResp) {
        this.stopluckywheelResp = stopluckywheelResp;
    }
}
