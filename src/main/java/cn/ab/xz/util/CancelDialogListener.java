/*
 * Cancel handler for the settings exit dialog: it logs the dialog's state, dismisses the dialog,
 * then re-enables the exit button.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;

public class CancelDialogListener implements CommonPromptDialogFragment.CancelListener {

    final SettingActivity activity;

    public CancelDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Both flags are read before dismiss, so the log shows the state the cancel found rather
        // than the state after closing.
        boolean isShow = SettingActivity.getExitDialog(activity).getDialog().isShowing();
        boolean isAdd = SettingActivity.getExitDialog(activity).isAdded();
        SettingActivity.getExitDialog(activity).getDialog().dismiss();
        LogUtil.debug("DialogShowTest", "show==" + isShow + ":::isAdded==" + isAdd);
        SettingActivity.getExitButton(activity).setEnabled(true);
    }
}
