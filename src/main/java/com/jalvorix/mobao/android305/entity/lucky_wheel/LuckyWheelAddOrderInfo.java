/*
 * Wraps one LuckyWheelAddOrder inside a StatusInfo, so the order result travels together with the
 * status fields that StatusInfo carries.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

import com.jalvorix.network.bean.StatusInfo;

public class LuckyWheelAddOrderInfo extends StatusInfo {

    /**
     * Null until its setter is called, so check it before reading the order fields.
     */
    private LuckyWheelAddOrder luckywheelorderResp;

    public LuckyWheelAddOrder getLuckywheelorderResp() {
        return luckywheelorderResp;
    }

    public void setLuckywheelorderResp(LuckyWheelAddOrder luckywheelorderResp) {
        this.luckywheelorderResp = luckywheelorderResp;
    }
}
