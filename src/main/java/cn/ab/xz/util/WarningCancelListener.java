/*
 * Cancel action for the activity's prompt dialog: it dismisses the underlying dialog held by
 * activity.promptDialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class WarningCancelListener implements CommonPromptDialogFragment.CancelListener {

    final BaseActivity activity;

    public WarningCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        activity.promptDialog.getDialog().dismiss();
    }
}
