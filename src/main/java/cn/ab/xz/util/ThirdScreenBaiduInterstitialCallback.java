package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

/**
 * Listener of the third screen's Baidu interstitial; it keeps the screen and declares no members
 * of its own, as the ad stand-in calls none back.
 */
public class ThirdScreenBaiduInterstitialCallback implements UserApiMarker {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenBaiduInterstitialCallback(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }
}
