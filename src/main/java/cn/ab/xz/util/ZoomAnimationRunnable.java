/*
 * Animates a zoom linearly from oldScale by reposting itself on the view's handler. Each run zooms
 * about the fixed centre to the scale for the elapsed time, until the duration is reached.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.crop.ImageViewTouchBase;

public class ZoomAnimationRunnable implements Runnable {

    /**
     * Wall-clock milliseconds from System.currentTimeMillis, compared with the same clock in run.
     */
    final long startTime;
    final float durationMs;
    final float oldScale;
    /**
     * Scale change per millisecond, not a total change.
     */
    final float deltaScale;
    final float centerX;
    final float centerY;
    final ImageViewTouchBase view;

    public ZoomAnimationRunnable(ImageViewTouchBase base, float durationMs, long startTime, float oldScale, float deltaScale, float centerX, float centerY) {
        this.view = base;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;

    }

    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is clamped to the duration, so a late frame still lands exactly on oldScale
        // + deltaScale * durationMs.
        float currentMs = Math.min(this.durationMs, (float) (now - this.startTime));
        // For example, oldScale 1, deltaScale 0.005 and a duration of 200 give scale 1.5 at 100 ms
        // and 2.0 at the end.
        float target = this.oldScale + this.deltaScale * currentMs;
        this.view.zoomTo(target, this.centerX, this.centerY);
        // Reposts until the clamped time reaches the duration; the last run applies the final
        // scale and stops.
        if (currentMs < this.durationMs) {
            this.view.handler.post(this);
        }
    }
}
