package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

/**
 * The splash screen's Baidu ad listener: a shown ad keeps the screen (SplashFinishRunnable then
 * leaves it) until the ad closes, which closes the screen.
 */
public class SplashAdDelegate implements ApiResultMarker {
    final SplashAdActivity splashActivity;

    public SplashAdDelegate(SplashAdActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onDisplay() {
        SplashAdActivity.setAdShown(splashActivity);
    }

    @Override
    public void onDismiss() {
        splashActivity.finish();
    }
}
