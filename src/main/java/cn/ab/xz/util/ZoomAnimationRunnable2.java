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

    public ZoomAnimationRunnable2(ImageViewTouchBase view2, float duration2, long startTime2, float startScale2, float scaleRate2, float centerX2, float centerY2)
    {
        view = view2;
        duration = duration2;
        startTime = startTime2;
        startScale = startScale2;
        scaleRate = scaleRate2;
        centerX = centerX2;
        centerY = centerY2;
    }

    @Override
    public void run()
    {
        long nowTime = System.currentTimeMillis();
        // Elapsed time is clamped to duration, so the last frame lands exactly on startScale +
        // scaleRate * duration.
        float currentMs = Math.min(duration, (float) (nowTime - startTime));
        // Linear in time: startScale 1, scaleRate 0.002 per ms and 250 ms elapsed give 1.5.
        float newScale = startScale + scaleRate * currentMs;
        view.zoomTo(newScale, centerX, centerY);
        // Repost until the animation duration has elapsed
        if (currentMs < duration)
        {
            view.handler.post(this);
        }
    }


}
