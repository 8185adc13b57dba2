package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

/**
 * Holds only the splash activity and declares no methods of its own.
 */
public class SplashAdDelegate implements ApiResultMarker {
    final SplashAdActivity splashActivity;

    public SplashAdDelegate(SplashAdActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
