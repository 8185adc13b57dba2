package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

/**
 * The launcher's Baidu splash listener.
 */
public class LauncherCallbackRef implements ApiResultMarker {
    final LauncherActivity activity;

    public LauncherCallbackRef(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    /** The Baidu splash came up: ad play ends and the countdown shows; the launcher's own timer goes home. */
    @Override
    public void onDisplay() {
        LauncherActivity.callFinishAdPlay(activity);
    }
}
