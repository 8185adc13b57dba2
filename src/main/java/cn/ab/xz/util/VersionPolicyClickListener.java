/*
 * Click handler for the update dialog in settings.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;

/**
 * Exits the app for a forced update (policy 1), otherwise closes the update dialog.
 */
public class VersionPolicyClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final ReleaseVersionInfo versionInfo;

    public VersionPolicyClickListener(SettingActivity activity, ReleaseVersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View v) {
        // Only a policy value of exactly 1 exits. A value of 0, 2 or anything else just dismisses
        // the update dialog, and the app keeps running.
        if (versionInfo.getPolicy() == 1) {
            activity.exitApp();
        } else {
            SettingActivity.getUpdateDialog(activity).dismiss();
        }
    }
}
