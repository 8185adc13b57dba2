/*
 * On the nickname dialog's cancel click, dismisses the dialog only when it exists and isVisible()
 * returns false.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoDismissListener implements InputDialogFragment.CancelListener {

    final PersonalInfoActivity activity;

    public PersonalInfoDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A null dialog, or one reporting itself visible, is left as it is.
        if (PersonalInfoActivity.getNicknameDialog(activity) != null && !PersonalInfoActivity.getNicknameDialog(activity).isVisible()) {
            PersonalInfoActivity.getNicknameDialog(activity).dismiss();
        }
    }
}
