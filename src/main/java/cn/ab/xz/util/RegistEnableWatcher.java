/*
 * Enables the register button and shows the clear button whenever the phone field holds any text,
 * and disables and hides them when it is empty.
 */
package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity;

public class RegistEnableWatcher
implements TextWatcher
{
  final RegistActivity activity;
  
  public RegistEnableWatcher(RegistActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    RegistActivity.getRegistButton(this.activity).setEnabled(true);
    // The phone field is read directly rather than the Editable passed in, so the check always
    // reflects the phone field, whatever field this watcher is attached to.
    if (RegistActivity.getPhoneEdit(this.activity).getText().toString().isEmpty())
    {
      RegistActivity.getRegistButton(this.activity).setEnabled(false);
      RegistActivity.getCleanUpButton(this.activity).setVisibility(View.GONE);
      LogUtil.debug("MING_LI", "--------------->     SHANG");
      return;
    }
    RegistActivity.getRegistButton(this.activity).setEnabled(true);
    RegistActivity.getCleanUpButton(this.activity).setVisibility(View.VISIBLE);
    LogUtil.debug("MING_LI", "--------------->     XIA");
  }
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
