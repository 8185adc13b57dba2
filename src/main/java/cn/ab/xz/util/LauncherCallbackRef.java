package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

/**
 * This class declares no methods itself; it only keeps the launcher activity.
 */
public class LauncherCallbackRef implements ApiResultMarker {
    final LauncherActivity activity;

    public LauncherCallbackRef(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
