package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

/**
 * Holds only the splash activity and declares no methods of its own.
 */
public class SplashAdAdapter implements ApiCallbackMarker {
    final SplashAdActivity splashActivity;

    public SplashAdAdapter(SplashAdActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
