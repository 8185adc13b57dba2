/*
 * Click handler that closes the hidden screen it was built with by finishing that activity on each
 * click.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.HiddenActivity;

public class HiddenCloseListener implements View.OnClickListener {

    final HiddenActivity activity;

    public HiddenCloseListener(HiddenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
