package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

/**
 * This class declares no methods itself; it only keeps the launcher activity.
 */
public class LauncherRef implements ApiCallbackMarker {
    final LauncherActivity activity;

    public LauncherRef(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
