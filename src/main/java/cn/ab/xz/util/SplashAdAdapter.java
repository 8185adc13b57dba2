package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

/**
 * The splash screen's ad listener: when the ad closes (or none came) the splash screen closes.
 */
public class SplashAdAdapter implements ApiCallbackMarker {
    final SplashAdActivity splashActivity;

    public SplashAdAdapter(SplashAdActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onDismiss() {
        splashActivity.finish();
    }
}
