/*
 * Holds the lucky-wheel configuration: an int and a string named for "once more", plus a list of
 * LuckyWheelScrollConfig entries, all through plain getters and setters.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

import java.util.List;

public class LuckyWheelConfig {
    private int oncemore;

    private String oncemoreorder;

    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * both sides share later changes; it is null until set.
     */
    private List<LuckyWheelScrollConfig> wheelconfigArray;

    public int getOncemore() {
        return oncemore;
    }

    public String getOncemoreorder() {
        return oncemoreorder;
    }

    public List<LuckyWheelScrollConfig> getWheelconfigArray() {
        return wheelconfigArray;
    }

    public void setOncemore(int oncemore) {
        this.oncemore = oncemore;
    }

    public void setOncemoreorder(String oncemoreorder) {
        this.oncemoreorder = oncemoreorder;
    }

    public void setWheelconfigArray(List<LuckyWheelScrollConfig> wheelconfigArray) {
        this.wheelconfigArray = wheelconfigArray;
    }
}
