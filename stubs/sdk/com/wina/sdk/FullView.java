// Stand-in for the WiNa ad SDK's full-screen splash ad view: the ad service is not here, so it loads and shows nothing and tells its listener nothing; the host's own timeout moves on.
package com.wina.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import cn.ab.xz.util.AdLoader;
import cn.ab.xz.util.ViewEventListener;

public class FullView extends FrameLayout {

    public ViewEventListener viewEventListener;

    public FullView(Context context, AdLoader loader, String adId, long showDuration) {
        super(context);
    }

    public void setAdListener(ViewEventListener listener) {
        viewEventListener = listener;
    }

    /** No ad can be fetched, so the view stays empty. */
    public void show() {
    }
}
