// Stand-in for the GDT (Tencent) ad SDK's splash and interstitial ads (the app's BannerAd runs the Baidu splash on it too): the splash is the plain stand-in ad view (com.wina.sdk.FullView) loading from the stand-in ad server and telling the listener; the interstitial has no ad to load.
package cn.ab.xz.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.wina.sdk.FullView;

public class GdtAdHelper {

    private final Activity activity;
    private final String posId;
    private ApiCallbackMarker listener;

    public GdtAdHelper(Activity activity, String appId, String posId, ApiCallbackMarker listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public GdtAdHelper(Activity activity, String appId, String posId, ApiRequestMarker listener) {
        this.activity = activity;
        this.posId = posId;
    }

    /** Splash: the ad shows in the container for the given time, then closes (leaves the container); with no ad it closes at that time. */
    public void show(ViewGroup container, int timeoutMillis) {
        FullView view = new FullView(activity, new RemoteDataLoader(), posId, timeoutMillis);
        view.setAdListener(new SplashListener(view, timeoutMillis));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.show();
    }

    /** Interstitial: there is no ad to load. */
    public void loadAd() {
    }

    public void showAd() {
    }

    public void release() {
    }

    /** Hands the view's events to the app's listener; an ad that did not come by the timeout counts as closed. */
    private class SplashListener implements ViewEventListener, Runnable {
        private final FullView view;
        private boolean shown;
        private boolean closed;

        SplashListener(FullView view, int timeoutMillis) {
            this.view = view;
            view.postDelayed(this, timeoutMillis);
        }

        @Override
        public void onDisplay() {
            shown = true;
            if (listener != null) {
                listener.onDisplay();
            }
        }

        @Override
        public void onDismiss() {
            if (!closed && listener != null) {
                closed = true;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                listener.onDismiss();
            }
        }

        @Override
        public void onClick(String url) {
            if (listener != null) {
                listener.onClick(url);
            }
        }

        @Override
        public void run() {
            if (!shown) {
                onDismiss();
            }
        }
    }
}
