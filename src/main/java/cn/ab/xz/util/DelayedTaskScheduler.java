package cn.ab.xz.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a task on the main thread after a fixed delay, batching: scheduling while a run is pending
 * replaces the task but keeps the first deadline, so the batch runs once when the delay from its
 * first task has passed. executeNow drops the pending run and runs the task at once.
 */
public class DelayedTaskScheduler {

    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingTask;
    private long deadline;

    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            Runnable task = pendingTask;
            pendingTask = null;
            if (task != null) {
                task.run();
            }
        }
    };

    public DelayedTaskScheduler(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void schedule(Runnable task) {
        if (pendingTask == null) {
            deadline = SystemClock.uptimeMillis() + delayMillis;
        }
        pendingTask = task;
        handler.removeCallbacks(runner);
        handler.postAtTime(runner, deadline);
    }

    public void executeNow(Runnable task) {
        handler.removeCallbacks(runner);
        pendingTask = null;
        task.run();
    }
}
