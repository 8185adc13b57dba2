/*
 * Click listener that finishes the third-screen ad activity on any click. It ignores which view
 * was clicked and what state the ad is in.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenCloseListener implements View.OnClickListener {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenCloseListener(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void onClick(View v) {
        thirdScreenActivity.finish();
    }
}
