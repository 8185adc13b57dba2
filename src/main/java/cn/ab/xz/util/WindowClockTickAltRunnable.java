/*
 * Runs one tick of a WindowClock loop. Once the clock is detached, it logs the end and stops
 * rescheduling. Otherwise it notifies the time listener and reposts the clock's tick runnable for
 * the next whole second.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.clock.WindowClock;

public class WindowClockTickAltRunnable implements Runnable {

    final WindowClock clock;

    public WindowClockTickAltRunnable(WindowClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (WindowClock.isDetached(clock)) {
            LogUtil.debug("WindowClockStart", "计时结束");
        } else {
            LogUtil.debug("WindowClockStart", "计时开始");

            // The delay is computed to land on the next second, so a millisecond part of 250 gives
            // a delay of 750.
            long delay = 1000 - System.currentTimeMillis() % 1000;

            if (WindowClock.getTimeListener(clock) != null) {
                WindowClock.getTimeListener(clock).onTimeChanged();
            }

            WindowClock.getHandler(clock).postDelayed(
                    WindowClock.getTickRunnable(clock), delay);
        }
    }

}
