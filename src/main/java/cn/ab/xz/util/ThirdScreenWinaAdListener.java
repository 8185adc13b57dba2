/*
 * Listener for the third-screen activity's splash ad view. On display it marks the ad as showing
 * through setWinaSplashAdShowing, which ThirdScreenWinaTimeoutRunnable checks before finishing.
 * When the constructor flag is set, display also starts the countdown. A click opens the clicked
 * URL in a new WiNaActivity.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.wina.sdk.WiNaActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenWinaAdListener implements ViewEventListener {
    final ThirdScreenOnAdActivity thirdScreenActivity;
    /**
     * Fixed at construction; when true, onDisplay also calls startWinaCountdownFrom.
     */
    final boolean showSplashAfter;

    public ThirdScreenWinaAdListener(ThirdScreenOnAdActivity thirdScreenActivity, boolean showSplashAfter) {
        this.thirdScreenActivity = thirdScreenActivity;
        this.showSplashAfter = showSplashAfter;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onDisplay() {
        // The flag is set before the countdown starts, so a timeout that runs after display no
        // longer finishes the activity.
        ThirdScreenOnAdActivity.setWinaSplashAdShowing(thirdScreenActivity, true);
        if (showSplashAfter) {
            ThirdScreenOnAdActivity.startWinaCountdownFrom(thirdScreenActivity);
        }
    }

    @Override
    public void onClick(String url) {
        Intent intent = WiNaActivity.newIntent(thirdScreenActivity, url, "");
        thirdScreenActivity.startActivity(intent);
    }
}
