package cn.ab.xz.util;

import android.text.Editable;

import com.jalvorix.mobao.android305.presenter.activity.user.BindPhoneActivity;

/**
 * Watches the code field of the bind-phone screen: confirm is enabled only while both the phone
 * and the code are non-empty.
 */
public class CodeInputWatcher extends SimpleTextWatcher {
    final PhoneNumberWatcher outer;

    public CodeInputWatcher(PhoneNumberWatcher outer) {
        this.outer = outer;
    }

    @Override
    public void afterTextChanged(Editable s) {
        BindPhoneActivity activity = outer.activity;
        BindPhoneActivity.getConfirmButton(activity).setEnabled(
                !BindPhoneActivity.getCodeEdit(activity).getText().toString().isEmpty()
                        && !BindPhoneActivity.getPhoneEdit(activity).getText().toString().isEmpty());
    }
}
