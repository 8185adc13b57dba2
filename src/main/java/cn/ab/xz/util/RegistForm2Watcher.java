/*
 * Mirrors RegistForm1Watcher for the check-code field. An empty check code hides
 * getPhoneCleanUpButton and disables submit; otherwise that button appears and submit is enabled
 * only if the password is also filled.
 */
package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;

public class RegistForm2Watcher
implements TextWatcher
{
  final RegistActivity1 activity;
  
  public RegistForm2Watcher(RegistActivity1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (RegistActivity1.getCheckCodeEdit(this.activity).getText().toString().isEmpty())
    {
      RegistActivity1.getPhoneCleanUpButton(this.activity).setVisibility(View.GONE);
      RegistActivity1.getSubmitButton(this.activity).setEnabled(false);
      return;
    }
    RegistActivity1.getPhoneCleanUpButton(this.activity).setVisibility(View.VISIBLE);
    // Both fields are read from the activity rather than the Editable, so the decision is the same
    // whichever field changed.
    if (RegistActivity1.getPasswordEdit(this.activity).getText().toString().isEmpty()) {
      RegistActivity1.getSubmitButton(this.activity).setEnabled(false);
    } else {
      RegistActivity1.getSubmitButton(this.activity).setEnabled(true);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
