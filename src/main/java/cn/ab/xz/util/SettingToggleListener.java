/*
 * Upgrade-row click handler for the settings screen.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.view.SettingRelativeLayout;

/**
 * Checks for an update when the network is available.
 */
public class SettingToggleListener implements SettingRelativeLayout.UpgradeListener {

    final SettingActivity activity;

    public SettingToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Without network, both the general loading view and the upgrade loading view are hidden,
        // and the method returns before checkVersion, so no spinner is left showing.
        if (!NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), true)) {
            activity.showLoading(false);
            SettingActivity.hideUpgradeLoadingOf(activity);
            return;
        }
        SettingActivity.getUpdateChecker(activity).checkVersion(false, false, activity);
    }
}
