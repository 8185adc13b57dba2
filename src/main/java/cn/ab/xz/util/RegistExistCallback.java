/*
 * Handles the answer to the phone-number existence check during registration. On an error or an
 * already registered number it shows a message and lets the user edit again; otherwise it moves on
 * to RegistActivity1 carrying the number.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.Exist;

public class RegistExistCallback
implements AccountApi.ExistCallback
{
  final RegistActivity activity;
  final String phoneNumber;
  
  public RegistExistCallback(RegistActivity activity, String phoneNumber)
  {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
  }
  
  @Override
  public void onError(ResponseException exception)
  {
    Misc.alertLogin(exception.getDesc());
    RegistActivity.getPhoneEdit(this.activity).setEnabled(true);
    this.activity.showLoading(false);
  }
  
  @Override
  public void onExist(Exist exist)
  {
    // The phone field is re-enabled and loading hidden before branching, so both outcomes leave
    // the form usable.
    RegistActivity.getPhoneEdit(this.activity).setEnabled(true);
    this.activity.showLoading(false);
    if (exist.isExisted())
    {
      Misc.alertPager(exist.getStatus().getDesc());
      return;
    }
    Intent intent = new Intent(this.activity, RegistActivity1.class);
    Bundle bundle = new Bundle();
    // The number goes in a bundle under phone_number, and the bundle is stored as the extra
    // REGISTER_1_NAME.
    bundle.putString("phone_number", this.phoneNumber);
    intent.putExtra("REGISTER_1_NAME", bundle);
    this.activity.startActivity(intent);
  }
}
