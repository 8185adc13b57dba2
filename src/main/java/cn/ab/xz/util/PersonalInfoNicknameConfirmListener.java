/*
 * On the location dialog's confirm, stores the dialog text as the location and sends it as the
 * area update, with the other fields empty. Then it dismisses the dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoNicknameConfirmListener implements BaseDialogFragment.ConfirmListener {

    final PersonalInfoActivity activity;

    public PersonalInfoNicknameConfirmListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PersonalInfoActivity.setLocation(activity, PersonalInfoActivity.getLocationDialog(activity).getContent());
        // The value sent is read back from the activity, so it is exactly the one just stored.
        activity.updateUserInfo("", PersonalInfoActivity.getLocation(activity), "", "",
                PersonalInfoActivity.getLocationSetting(activity));
        PersonalInfoActivity.getLocationDialog(activity).dismiss();
    }
}
