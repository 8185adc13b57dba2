/*
 * Keeps the second registration form's password controls and submit button in step with its
 * fields. The password icons appear only while the password has text, and submit is enabled only
 * when both password and check code are non-empty.
 */
package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;

public class RegistForm1Watcher
implements TextWatcher
{
  final RegistActivity1 activity;
  
  public RegistForm1Watcher(RegistActivity1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (RegistActivity1.getPasswordEdit(this.activity).getText().toString().isEmpty())
    {
      RegistActivity1.getPasswordVisibleIcon(this.activity).setVisibility(View.GONE);
      RegistActivity1.getPasswordCleanUpButton(this.activity).setVisibility(View.GONE);
      RegistActivity1.getSubmitButton(this.activity).setEnabled(false);
      return;
    }
    RegistActivity1.getPasswordVisibleIcon(this.activity).setVisibility(View.VISIBLE);
    RegistActivity1.getPasswordCleanUpButton(this.activity).setVisibility(View.VISIBLE);
    // Together with RegistForm2Watcher, this gives the same rule from either field; for example, a
    // filled password with an empty check code leaves submit disabled.
    if (RegistActivity1.getCheckCodeEdit(this.activity).getText().toString().isEmpty()) {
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
