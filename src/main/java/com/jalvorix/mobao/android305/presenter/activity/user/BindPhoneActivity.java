/*
 * Binds a phone number to the account. The screen has a phone field with a watcher, a GetCheckCode
 * view for the code, and a confirm button that starts disabled. On confirm, the stored phoneNumber
 * and the typed code are validated. bindPhone then checks the token and the network and sends the
 * number, code, device model, device id and IMEI through AccountApi with a callback bound to this
 * activity. The activity also observes InvitationCodeLoader through a weak reference and keeps the
 * user's current mobile number from any UserInfo it receives.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ab.xz.util.BindPhoneCallback;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.InvitationCodeLoader;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.PhoneNumberWatcher;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.GetCheckCode;
import com.jalvorix.user.bean.Token;
import com.jalvorix.user.bean.UserInfo;
import com.jalvorix.user.bean.UserInfoObject;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class BindPhoneActivity extends BaseActivity implements Observer {

  private TextView presentPhoneView;
  /**
   * Filled by update. initView reads it only once, so a value that arrives later does not change
   * the header text.
   */
  private String presentPhone;
  /**
   * Never read from phoneEdit in this class; it changes only through setPhoneNumber, so onClick
   * validates whatever was last stored there.
   */
  private String phoneNumber;
  private String code;
  private Button confirmButton;
  private EditText phoneEdit;
  private GetCheckCode sendCode;
  private EditText codeEdit;
  /**
   * The loader gets a weak reference, so registering does not keep the activity alive. This same
   * reference object is passed to deleteObserver in onDestroy.
   */
  private WeakReference<Observer> observerRef;

  /**
   * Undoes the loading state and re-enables confirm; outside code reaches it through
   * restoreConfirmButton.
   */
  private void resetConfirmButton() {
    setLoadingVisible(false);
    confirmButton.setEnabled(true);
  }

  /**
   * 绑定手机
   */
  private void bindPhone(String phoneNumber, String check) {
    // Both early exits hide loading but leave the confirm button as it is.
    Token readAccessToken = UserSecretInfoUtil.readAccessToken();
    boolean checkToken = UserSecretInfoUtil.checkToken(this, readAccessToken);
    if (!checkToken) {
      setLoadingVisible(false);
      return;
    }
    boolean isNetworkOk = NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), true);
    if (!isNetworkOk) {
      setLoadingVisible(false);
      return;
    }
    final String token = readAccessToken.getToken();
    // Loading stays on after the request is sent; in this class only resetConfirmButton turns it
    // off.
    setLoadingVisible(true);

    String model = DeviceInfoUtil.getModel();
    String deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
    String imei = DeviceInfoUtil.getIMEI(BaseApplication.getContext());


    // 绑定手机

    AccountApi.bindMobile(token, phoneNumber, check, model, deviceId, imei,
        new BindPhoneCallback(this, phoneNumber));
  }

  public static EditText getPhoneEdit(BindPhoneActivity activity) {
    return activity.phoneEdit;
  }

  public static String setPhoneNumber(BindPhoneActivity activity, String phoneNumber) {
    activity.phoneNumber = phoneNumber;
    return phoneNumber;
  }

  public static GetCheckCode getSendCode(BindPhoneActivity activity) {
    return activity.sendCode;
  }

  public static String getPhoneNumber(BindPhoneActivity activity) {
    return activity.phoneNumber;
  }

  public static EditText getCodeEdit(BindPhoneActivity activity) {
    return activity.codeEdit;
  }

  public static Button getConfirmButton(BindPhoneActivity activity) {
    return activity.confirmButton;
  }

  public static void restoreConfirmButton(BindPhoneActivity activity) {
    activity.resetConfirmButton();
  }


  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setSettingButtonVisible(true);
    setHeaderTitleRes(R.string.bind_phone);

    confirmButton = (Button) findViewById(R.id.bind_phone_confirm);

    // Starts disabled. In this class only resetConfirmButton and the failed-validation branches of
    // onClick enable it again, and getConfirmButton also exposes the button.
    confirmButton.setEnabled(false);
    presentPhoneView = (TextView) findViewById(R.id.bind_present_phone);
    confirmButton.setOnClickListener(this);
    sendCode = (GetCheckCode) findViewById(R.id.sendCode);
    sendCode.setCodeETEnabled(true);
    phoneEdit = (EditText) findViewById(R.id.et_setting_phonenumber);
    codeEdit = (EditText) findViewById(R.id.et_setting_code);
    phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
    observerRef = new WeakReference<Observer>(this);
    // If the loader notifies during loadInvitationCode itself, registering first means that update
    // is not missed.
    InvitationCodeLoader.addObserver(observerRef);
    InvitationCodeLoader.loadInvitationCode(this);
    // With no number yet, the hint string is used unformatted; otherwise present_phone is
    // formatted with the number as its only argument.
    if (presentPhone == null) {

      presentPhoneView.setText(Html.fromHtml(String
          .format(BaseApplication.getContext().getString(R.string.present_phone_hint))));
    } else {
      presentPhoneView.setText(Html.fromHtml(String
          .format(BaseApplication.getContext().getString(R.string.present_phone), presentPhone)));
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.bind_phone_fragment;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.bind_phone_confirm:
        // Uses the stored phoneNumber, not the edit text. On failure the button is enabled and no
        // request is made.
        boolean check = InputValidator.validatePhone(BaseApplication.getContext(),phoneNumber, false);
        if (!check) {
          confirmButton.setEnabled(true);
          return;
        }
        code = codeEdit.getText().toString();
        check = InputValidator.validateCodeView(sendCode, code, false);
        if (!check) {
          // A rejected code is dropped so that the field does not keep it for the next attempt.
          code = "";
          confirmButton.setEnabled(true);
          return;
        }
        bindPhone(phoneNumber, code);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Must use the same WeakReference instance that was registered in initView.
    InvitationCodeLoader.deleteObserver(observerRef);
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  @Override
  public void update(Observable observable, Object data) {
    if (data instanceof UserInfo) {
      UserInfo userInfo = (UserInfo) data;
      UserInfoObject user = userInfo.getUser();
      // A UserInfo with no user object gives a string of dashes instead of null. Data of any other
      // type is ignored.
      presentPhone = user != null ? user.getMobileNo() : "-----------";
    }
  }
}
