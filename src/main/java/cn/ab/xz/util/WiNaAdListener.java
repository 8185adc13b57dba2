/*
 * Listener for the launcher's WiNa splash ad. A click opens the ad URL in WiNaActivity, display
 * ends ad play, and dismissal enters the home screen.
 */
package cn.ab.xz.util;

import com.wina.sdk.WiNaActivity;
import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class WiNaAdListener implements ViewEventListener {
    final LauncherActivity activity;

    public WiNaAdListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void onClick(String url) {
        activity.startActivity(WiNaActivity.newIntent(activity, url, ""));
    }

    @Override
    public void onDisplay() {
        LauncherActivity.callFinishAdPlay(activity);
    }

    @Override
    public void onDismiss() {
        LauncherActivity.callEnterHome(activity);
    }
}
