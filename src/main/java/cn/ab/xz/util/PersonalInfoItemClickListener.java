/*
 * Handles a choice in the gender dialog. It stores the chosen position as the gender, sends the
 * matching option label as the sex update, and dismisses the dialog.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoItemClickListener implements ChoiceDialogFragment.ItemClickListener {

    final PersonalInfoActivity activity;
    final String[] options;

    public PersonalInfoItemClickListener(PersonalInfoActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PersonalInfoActivity.setGender(activity, position);
        // position indexes options directly, so options must list labels in the dialog's order;
        // position 1 sends options[1].
        String sex = options[position];
        activity.updateUserInfo("", "", sex, "", PersonalInfoActivity.getGenderSetting(activity));
        PersonalInfoActivity.getSexDialog(activity).dismiss();
    }
}
