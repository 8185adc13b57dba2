package cn.ab.xz.util;

import android.content.DialogInterface;

import com.jalvorix.mobao.android305.view.user.SettingLockModeLinearLayout;

/**
 * Choice in the lock mode dialog: row 0 is mode 1 and row 1 mode 2. The mode is kept in
 * AppConfig.retryDelay, which preselects the row next time, and shown in the setting row.
 */
public class LockModeChoiceListener implements DialogInterface.OnClickListener {

    final SettingLockModeLinearLayout layout;

    public LockModeChoiceListener(SettingLockModeLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.retryDelay = which + 1;
        layout.setRightTextWithLockMode(which + 1);
        dialog.dismiss();
    }
}
