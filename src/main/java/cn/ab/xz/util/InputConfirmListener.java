/*
 * Confirm action for the phone input dialog: reads the typed number and, if InputValidator accepts
 * it, sends an SMS through the activity and closes the dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class InputConfirmListener implements InputDialogFragment.ConfirmListener {

    final BaseActivity activity;

    public InputConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        String phoneNum = BaseActivity.getPhoneInputDialog(activity).getContent();
        // When the number fails validation the dialog stays open, so the user can correct it.
        if (InputValidator.validatePhone(BaseApplication.getContext(), phoneNum, false)) {
            BaseActivity.sendSmsFromActivity(activity, phoneNum);
            BaseActivity.getPhoneInputDialog(activity).dismiss();
        }
    }
}
