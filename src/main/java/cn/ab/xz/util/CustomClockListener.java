/*
 * Passes each WindowClock time-change callback on to a CustomClock, so the CustomClock redraws its
 * time whenever the WindowClock ticks.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.clock.CustomClock;
import com.jalvorix.mobao.android305.view.clock.WindowClock;

public class CustomClockListener implements WindowClock.TimeChangeListener {

    final CustomClock clock;

    public CustomClockListener(CustomClock clock) {
        this.clock = clock;
    }

    @Override
    public void onTimeChanged() {
        CustomClock.refreshTime(clock);
    }

}
