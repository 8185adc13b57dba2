// Stand-in for the WiNa ad SDK's full-screen splash ad view: no ad service here, so it shows a plain placeholder ad for its duration, then closes (ViewCloseTask).
package com.wina.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ab.xz.util.AdLoader;
import cn.ab.xz.util.ViewCloseTask;
import cn.ab.xz.util.ViewEventListener;

public class FullView extends FrameLayout {

    public ViewEventListener viewEventListener;
    private final long showDuration;
    private Runnable closeTask;

    public FullView(Context context, AdLoader loader, String adId, long showDuration) {
        super(context);
        this.showDuration = showDuration;
    }

    public void setAdListener(ViewEventListener listener) {
        viewEventListener = listener;
    }

    /** Shows the placeholder, tells the listener, and closes it after the show duration. */
    public void show() {
        TextView ad = new TextView(getContext());
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF3F7FBF);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewEventListener != null) {
            viewEventListener.onDisplay();
        }
        closeTask = new ViewCloseTask(this);
        postDelayed(closeTask, showDuration);
    }

    /** A view taken off the screen (the host moved on) closes no more. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(closeTask);
    }
}
