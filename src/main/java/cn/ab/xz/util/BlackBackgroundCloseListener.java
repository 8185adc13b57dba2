/*
 * Click handler that closes the black-background screen it was built with, by finishing that
 * activity whenever the view is clicked.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.BlackBackgroundActivity;

public class BlackBackgroundCloseListener implements View.OnClickListener {

    final BlackBackgroundActivity activity;

    public BlackBackgroundCloseListener(BlackBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
