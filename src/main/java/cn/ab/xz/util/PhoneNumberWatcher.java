/*
 * Watches the phone field on the bind-phone screen. When the field has text, it enables the code
 * field, stores the number on the activity and its code sender, and makes sure the code field has
 * this watcher's CodeInputWatcher. When the field is empty, the confirm button is disabled.
 */
package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvorix.mobao.android305.presenter.activity.user.BindPhoneActivity;

public class PhoneNumberWatcher implements TextWatcher {
    final BindPhoneActivity activity;
    /**
     * Created on first use and reused, so every later edit refers to the same instance.
     */
    private CodeInputWatcher codeInputWatcher;

    public PhoneNumberWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!BindPhoneActivity.getPhoneEdit(activity).getText().toString()
                .isEmpty()) {
            if (BindPhoneActivity.getSendCode(activity) != null) {
                BindPhoneActivity.getSendCode(activity).setCodeETEnabled(true);
            }

            // The number is stored on the activity before the code sender reads it back from
            // there.
            BindPhoneActivity.setPhoneNumber(
                    activity,
                    BindPhoneActivity.getPhoneEdit(activity).getText().toString());
            BindPhoneActivity.getSendCode(activity).setPhoneNumber(
                    BindPhoneActivity.getPhoneNumber(activity));
            if (codeInputWatcher == null) {
                codeInputWatcher = new CodeInputWatcher(this);
            }
            // Removing before adding keeps a single registration of the code watcher, however many
            // times the phone text changes.
            BindPhoneActivity.getCodeEdit(activity).removeTextChangedListener(codeInputWatcher);
            BindPhoneActivity.getCodeEdit(activity).addTextChangedListener(codeInputWatcher);
        } else {
            BindPhoneActivity.getConfirmButton(activity).setEnabled(false);
        }
    }
}
