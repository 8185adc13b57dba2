/*
 * Runs one tick of a WindowClock loop. A detached clock ends the chain after a log line. Otherwise
 * the time listener, if any, is notified and the clock's tick runnable is scheduled at the next
 * second boundary.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.clock.WindowClock;

public class WindowClockTickRunnable implements Runnable {

    final WindowClock clock;

    public WindowClockTickRunnable(WindowClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (WindowClock.isDetached(clock)) {
            LogUtil.debug("WindowClockStart", "计时结束");
        } else {
            LogUtil.debug("WindowClockStart", "计时开始");

            // A time exactly on a second gives a full 1000 ms delay, never zero.
            long delay = 1000 - System.currentTimeMillis() % 1000;

            if (WindowClock.getTimeListener(clock) != null) {
                WindowClock.getTimeListener(clock).onTimeChanged();
            }

            WindowClock.getHandler(clock).postDelayed(
                    WindowClock.getTickRunnable(clock), delay);
        }
    }

}
