/*
 * Wraps the list of LuckyWheelList winner entries inside a StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class LuckyWheelLuckyListInfo extends StatusInfo {

    /**
     * The same list reference is stored and returned, so changes are shared; it is null until set.
     */
    private List<LuckyWheelList> luckyarray;

    public List<LuckyWheelList> getLuckyarray() {
        return luckyarray;
    }

    public void setLuckyarray(List<LuckyWheelList> luckyarray) {
        this.luckyarray = luckyarray;
    }
}
