/*
 * Switch listener for a settings row: whatever open state the row reports to setOpen is passed
 * unchanged to AdShowConfigModel.setShowLantavoAd, so this toggle drives that static ad setting
 * directly.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.view.SettingRelativeLayout;

public class LantavoAdSwitchListener implements SettingRelativeLayout.OpenListener {
    final SettingActivity settingActivity;

    public LantavoAdSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void setOpen(boolean isOpen) {
        AdShowConfigModel.setShowLantavoAd(isOpen);
    }
}
