/*
 * On confirm, converts the birthday dialog's text with parseChineseDate and stores the parsed day
 * as the birth date. It then sends the converted string as the birthday update and dismisses the
 * dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoConfirmListener implements BaseDialogFragment.ConfirmListener {

    final PersonalInfoActivity activity;

    public PersonalInfoConfirmListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String contentStr = DateUtil.parseChineseDate(PersonalInfoActivity.getBirthdayDialog(activity).getContent());

        PersonalInfoActivity.setBirthDate(activity, DateUtil.parseDay(contentStr));

        // Only the first argument carries a value; the other three fields are passed empty.
        activity.updateUserInfo(contentStr, "", "",
                "", PersonalInfoActivity.getBirthdaySetting(activity));
        PersonalInfoActivity.getBirthdayDialog(activity).dismiss();
    }
}
