/*
 * Switch listener for a settings row that stores its open state through AppConfigUtil.putBoolean,
 * in the "configure" group under the "limit_wifi" key. It writes with the application context
 * rather than the stored activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.view.SettingRelativeLayout;

public class SettingWifiSwitchListener implements SettingRelativeLayout.OpenListener {
    final SettingActivity settingActivity;

    public SettingWifiSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void setOpen(boolean isOpen) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(),
                "configure", "limit_wifi", isOpen);
    }
}
