/*
 * Implements ApiResultMarker and keeps a reference to the third-screen ad activity, but declares
 * no methods of its own.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenAdCallback implements ApiResultMarker {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenAdCallback(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }
}
