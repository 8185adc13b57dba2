/*
 * Confirm handler for the settings prompt that hands off to SettingActivity.callLogout for the
 * stored activity. It holds no state of its own.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;

public class ConfirmDialogListener implements CommonPromptDialogFragment.ConfirmListener {

    final SettingActivity activity;

    public ConfirmDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        SettingActivity.callLogout(activity);
    }
}
