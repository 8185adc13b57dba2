/*
 * Runnable that finishes the third-screen ad activity only while isAdShown is false. Once an ad is
 * marked shown, this task leaves the activity open.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenFinishRunnable implements Runnable {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenFinishRunnable(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void run() {
        if (!ThirdScreenOnAdActivity.isAdShown(thirdScreenActivity)) {
            thirdScreenActivity.finish();
        }
    }
}
