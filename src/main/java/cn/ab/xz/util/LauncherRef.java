package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

/**
 * The launcher's splash ad listener: display ends ad play (the countdown shows), and closing
 * enters home, as WiNaAdListener does for the WiNa splash.
 */
public class LauncherRef implements ApiCallbackMarker {
    final LauncherActivity activity;

    public LauncherRef(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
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
