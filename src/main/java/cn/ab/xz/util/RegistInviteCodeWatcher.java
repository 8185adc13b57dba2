package cn.ab.xz.util;

import android.text.Editable;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;

/**
 * Watches the invitation code field: its clean-up button shows only while the field holds text.
 * The code is optional, so the submit button is left alone.
 */
public class RegistInviteCodeWatcher extends SimpleTextWatcher {

  final RegistActivity1 activity;

  public RegistInviteCodeWatcher(RegistActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    boolean empty = RegistActivity1.getInviteCodeEdit(activity).getText().toString().isEmpty();
    RegistActivity1.getInviteCleanUpButton(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
  }
}
