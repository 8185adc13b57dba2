/*
 * Implements ApiCallbackMarker and keeps a reference to the third-screen ad activity, but declares
 * no methods of its own.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenAdDelegate implements ApiCallbackMarker {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenAdDelegate(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }
}
