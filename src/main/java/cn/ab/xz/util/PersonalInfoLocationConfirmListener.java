package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

/**
 * Sends the location picked in the dialog as the only changed field, then closes the dialog.
 */
public class PersonalInfoLocationConfirmListener implements BaseDialogFragment.ConfirmListener {

    final PersonalInfoActivity activity;

    public PersonalInfoLocationConfirmListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String location = PersonalInfoActivity.getLocationDialog(activity).getContent();
        PersonalInfoActivity.setLocation(activity, location);
        // updateUserInfo takes birthday, area, sex and nickname in that order.
        activity.updateUserInfo("", location, "", "", PersonalInfoActivity.getLocationSetting(activity));
        PersonalInfoActivity.getLocationDialog(activity).dismiss();
    }
}
