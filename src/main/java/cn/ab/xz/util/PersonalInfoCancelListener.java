/*
 * When the birthday dialog's cancel action fires, only dismisses that dialog; no user info is
 * changed.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoCancelListener implements BaseDialogFragment.CancelListener {

    final PersonalInfoActivity activity;

    public PersonalInfoCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PersonalInfoActivity.getBirthdayDialog(activity).dismiss();
    }
}
