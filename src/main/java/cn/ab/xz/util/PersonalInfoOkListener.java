/*
 * On the nickname dialog's confirm click, validates the entered nickname. If it passes, it sends
 * the nickname as an update.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoOkListener implements InputDialogFragment.ConfirmListener {
    final PersonalInfoActivity activity;

    public PersonalInfoOkListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A nickname that fails validation sends nothing and leaves the dialog open.
        if (InputValidator.validateNickname(PersonalInfoActivity.getNicknameDialog(activity).getContent())) {
            activity.updateUserInfo("", "", "", PersonalInfoActivity.getNicknameDialog(activity).getContent(), PersonalInfoActivity.getNicknameSetting(activity));
            // The dialog is dismissed only when it reports isVisible() as false.
            if (PersonalInfoActivity.getNicknameDialog(activity) != null && !PersonalInfoActivity.getNicknameDialog(activity).isVisible()) {
                PersonalInfoActivity.getNicknameDialog(activity).dismiss();
            }
        }
    }
}
