// Stand-in for the GDT (Tencent) ad SDK's splash and interstitial ads; no ad network is reached, so no ad is ever shown.
package cn.ab.xz.util;

import android.app.Activity;
import android.view.ViewGroup;

public class GdtAdHelper {

    public GdtAdHelper(Activity activity, String appId, String posId, ApiCallbackMarker listener) {
    }

    public GdtAdHelper(Activity activity, String appId, String posId, ApiRequestMarker listener) {
    }

    /** Splash: nothing is added to the container. */
    public void show(ViewGroup container, int timeoutMillis) {
    }

    /** Interstitial: there is no ad to load. */
    public void loadAd() {
    }

    public void showAd() {
    }

    public void release() {
    }
}
