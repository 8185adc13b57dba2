package cn.ab.xz.util;

import com.jalvorix.util.timertask.RateEnum;

import java.util.Observer;

/**
 * Told on the half-hourly timer tick of TimerTaskUtils, every getRate().getRateIndex() ticks.
 */
public interface TimerTaskObserver extends Observer {
    RateEnum getRate();
}
