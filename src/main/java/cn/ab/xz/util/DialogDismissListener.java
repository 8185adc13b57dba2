/*
 * Cancel action for the activity's phone-number input dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class DialogDismissListener implements InputDialogFragment.CancelListener {

    final BaseActivity activity;

    public DialogDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Dismisses only when the dialog exists and is not currently visible; a visible dialog is
        // left open, and a null one is skipped.
        if (BaseActivity.getPhoneInputDialog(activity) != null && !BaseActivity.getPhoneInputDialog(activity).isVisible()) {
            BaseActivity.getPhoneInputDialog(activity).dismiss();
        }
    }

}
