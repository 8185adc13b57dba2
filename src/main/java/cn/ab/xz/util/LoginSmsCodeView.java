/*
 * Builds and drives the SMS-code login form. The constructor inflates the layout and wires both
 * inputs, their clear icons and both buttons to this click handler and to two text watchers. Those
 * watchers read the package-private fields to toggle the clear icons and keep next step disabled
 * until both inputs have text. Sending a code checks network and phone, starts the button
 * countdown, logs the event to two statistics sinks and requests the code through
 * SendLoginSmsCallback, which calls showError on failure. Next step logs in with phone and code
 * through LoginSmsCodeResultCallback.
 */
package cn.ab.xz.util;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.SendCodeBaseButton;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LoginSmsCodeView implements View.OnClickListener {

    BaseActivity activity;
    private View view;
    /**
     * Starts at -1 so the first counted send carries cf 0, the next 1, and so on. It only grows,
     * per view instance.
     */
    private int sendCount = -1;

    Button nextButton;
    LoginLinearLayout smsCodeInput;
    LoginLinearLayout usernameInput;
    ImageView usernameCleanUp;
    ImageView inviteCodeCleanUp;

    private SendCodeBaseButton sendCodeButton;

    public LoginSmsCodeView(final BaseActivity activity) {
        view = View.inflate(activity, R.layout.send_code, null);

        nextButton = (Button) view.findViewById(R.id.next_step);
        nextButton.setEnabled(false);

        sendCodeButton = (SendCodeBaseButton) view
                .findViewById(R.id.send_sms_code);

        smsCodeInput = (LoginLinearLayout) view
                .findViewById(R.id.login_sms_code);
        smsCodeInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        usernameInput = (LoginLinearLayout) view
                .findViewById(R.id.login_username);
        usernameInput.setInputType(InputType.TYPE_CLASS_PHONE);
        usernameCleanUp = (ImageView) view
                .findViewById(R.id.login_username_clean_up);
        inviteCodeCleanUp = (ImageView) view
                .findViewById(R.id.user_invite_code_clean_up);

        usernameCleanUp.setOnClickListener(this);
        inviteCodeCleanUp.setOnClickListener(this);

        usernameCleanUp.setVisibility(View.GONE);
        inviteCodeCleanUp.setVisibility(View.GONE);

        smsCodeInput
                .setTextChangedListener(new LoginSmsInputWatcher(this));
        usernameInput
                .setTextChangedListener(new LoginUsernameInputWatcher(this));

        nextButton.setEnabled(false);

        nextButton.setOnClickListener(this);

        sendCodeButton.setOnClickListener(this);

        this.activity = activity;
    }

    /**
     * Called by SendLoginSmsCallback on error. It alerts and stops the countdown started by the
     * send click.
     */
    final void showError(String error) {
        Misc.alertLogin(error);
        sendCodeButton.cancelCountDown();
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_sms_code:

            int seq = sendCount;
            // The counter grows as soon as the network is available, before the phone is
            // validated, so an invalid phone still uses up a number.
            if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(),
                    false)) {
                seq = ++sendCount;

                String phone = usernameInput.getContent();

                if (InputValidator.validatePhone(
                        BaseApplication.getContext(), phone, true)) {
                    sendCodeButton.startCountDown();
                    activity.showLoading(true);

                    // LinkedHashMap keeps the three fields in insertion order for StatLogger; the
                    // HashMap below carries the same values for StatisticsHelper.
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

                    map.put("userId", UserSecretInfoUtil.getUserId());
                    map.put("cf", sendCount + "");

                    map.put("PhoneNumber", phone);

                    StatLogger.log("", "SendLoginSMSCode", map);

                    HashMap<String, String> umap = new HashMap<String, String>();
                    umap.put("userId", UserSecretInfoUtil.getUserId());
                    umap.put("cf", sendCount + "");
                    umap.put("PhoneNumber", phone);
                    StatisticsHelper.logEvent("SendLoginSMSCode", umap);

                    // The same sendCount is sent as the sequence string, so it matches the cf
                    // value just logged.
                    AccountApi.requestLoginSmsCode(phone, sendCount + "",
                            new SendLoginSmsCallback(this));
                }
            }

            break;
        case R.id.login_username_clean_up:
            // Clears the phone field.
            usernameInput.setETContent("");
            break;
        case R.id.user_invite_code_clean_up:
            // The icon with this id clears the SMS code input.
            smsCodeInput.setETContent("");
            break;
        case R.id.next_step: // 下一步
            final String phone = usernameInput.getContent();
            if (InputValidator.validatePhone(BaseApplication.getContext(),
                    phone, true)) {
                final String smsCode = smsCodeInput.getContent();
                // An empty code alerts without touching the network or the loading indicator.
                if (TextUtils.isEmpty(smsCode)) {
                    Misc.alertLogin(R.string.error_code_is_null);
                } else {
                    if (NetworkUtil.checkNetworkAndAlert(
                            BaseApplication.getContext(), false)) {
                        activity.showLoading(true);

                        AccountApi.loginWithSmsCode(phone, smsCode, this.activity,
                                new LoginSmsCodeResultCallback(this, phone));
                    } else {
                        // With no network, loading is switched off and no login request is made.
                        activity.showLoading(false);

                    }
                }

            }
            break;
        default:
            break;
        }
    }

}
