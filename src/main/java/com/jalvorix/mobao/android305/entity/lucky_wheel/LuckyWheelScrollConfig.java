/*
 * Read-only pair of double values, speed and acceleration, both zero until set.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

public class LuckyWheelScrollConfig {

    private double speed;
    private double acceleration;

    public double getSpeed() {
        return speed;
    }

    public double getAcceleration() {
        return acceleration;
    }
}
