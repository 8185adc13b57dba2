/*
 * Extends AdListenerAdapter with all behavior inherited. It adds only a reference to the
 * third-screen ad activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenAdapter extends AdListenerAdapter {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenAdapter(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }
}
