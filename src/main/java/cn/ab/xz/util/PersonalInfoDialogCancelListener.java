/*
 * When the location dialog's cancel action fires, only dismisses that dialog; no location is
 * stored or sent.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoDialogCancelListener implements BaseDialogFragment.CancelListener {

    final PersonalInfoActivity activity;

    public PersonalInfoDialogCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PersonalInfoActivity.getLocationDialog(activity).dismiss();
    }
}
