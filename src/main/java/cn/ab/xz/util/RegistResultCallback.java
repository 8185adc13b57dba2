/*
 * Finishes a registration request. On failure it shows the error text, records a RegisterFailed
 * event through both StatLogger and StatisticsHelper, and hides the loading indicator. On success
 * it records RegisterSuccess the same way and saves the SIM serial and phone number to the
 * configure settings. It then shows the server message, calls BaseActivity.quitAllExclusive with
 * LoginActivity, opens the login screen and finishes itself.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.RegisterInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RegistResultCallback
implements AccountApi.RegisterCallback
{
  final RegistActivity1 activity;
  final String phoneNumber;
  
  public RegistResultCallback(RegistActivity1 activity, String phoneNumber)
  {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
  }
  
  @Override
  public void onError(ResponseException exception)
  {
    // Prefixing an empty string turns a null description into the text null instead of passing
    // null on.
    Misc.alertPager("" + exception.getDesc());
    // LinkedHashMap keeps the fields in insertion order for StatLogger; errorCode is stored as
    // returned here but as a string for StatisticsHelper below.
    LinkedHashMap<String, Object> logMap = new LinkedHashMap<>();
    logMap.put("PhoneNumber", this.phoneNumber);
    logMap.put("errorTag", exception.getClass().getSimpleName());
    logMap.put("responseBody", exception.getResponseBody());
    logMap.put("errorInfo", exception.getErrorInfo());
    logMap.put("errorCode", exception.getErrorCode());
    StatLogger.log("", "RegisterFailed", logMap);
    HashMap eventMap = new HashMap();
    eventMap.put("PhoneNumber", this.phoneNumber);
    eventMap.put("errorTag", exception.getClass().getSimpleName());
    eventMap.put("responseBody", exception.getResponseBody());
    eventMap.put("errorInfo", exception.getErrorInfo());
    eventMap.put("errorCode", "" + exception.getErrorCode());
    StatisticsHelper.logEvent("RegisterFailed", eventMap);
    RegistActivity1.hideLoadingOf(this.activity);
  }
  
  @Override
  public void onRegisterInfo(RegisterInfo registerInfo)
  {
    // Loading is hidden first, so the indicator is gone before the alert and navigation below.
    RegistActivity1.hideLoadingOf(this.activity);
    LinkedHashMap<String, Object> logMap = new LinkedHashMap<>();
    logMap.put("userId", registerInfo.getRegisterInfo().getUserId());
    logMap.put("PhoneNumber", this.phoneNumber);
    StatLogger.log("", "RegisterSuccess", logMap);
    HashMap eventMap = new HashMap();
    // The user id here comes from UserSecretInfoUtil, while the StatLogger entry above takes it
    // from the register response.
    eventMap.put("userId", UserSecretInfoUtil.getUserId());
    eventMap.put("PhoneNumber", this.phoneNumber);
    StatisticsHelper.logEvent("RegisterSuccess", eventMap);
    TelephonyManager telephonyManager = (TelephonyManager)BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    // getSystemService can return null, in which case the SIM serial is not stored but the phone
    // number still is.
    if (telephonyManager != null) {
      AppConfigUtil.putString(BaseApplication.getContext(), "configure", "isim", telephonyManager.getSimSerialNumber());
    }
    AppConfigUtil.putString(BaseApplication.getContext(), "configure", "phoneNum", this.phoneNumber);
    Misc.alert(registerInfo.getStatus().getDesc());
    BaseActivity.quitAllExclusive(LoginActivity.class);
    Intent intent = new Intent(this.activity, LoginActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
