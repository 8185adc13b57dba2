/*
 * Animates a zoom frame by frame: each run sets a scale that grows linearly with elapsed
 * milliseconds, centered on a fixed point, and reposts itself on the view's handler.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.ImageViewTouchBase;

public class ZoomAnimationRunnable2 implements Runnable
{

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleRate;
    final float centerX;
    final float centerY;

    public ZoomAnimationRunnable2(ImageViewTouchBase view, float duration, long startTime, float startScale, float scaleRate, float centerX, float centerY)
    {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleRate = scaleRate;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run()
    {
        long nowTime = System.currentTimeMillis();
        // Elapsed time is capped at duration, so scaleRate is per millisecond and the last frame
        // lands exactly on startScale + scaleRate * duration, e.g. 1 + 0.002 * 500 = 2.
        float currentMs = Math.min(duration, (float) (nowTime - startTime));
        float newScale = startScale + scaleRate * currentMs;
        view.zoomTo(newScale, centerX, centerY);
        // Repost until the animation duration has elapsed
        if (currentMs < duration)
        {
            view.handler.post(this);
        }
    }


}
