/*
 * A button that requests an SMS verification code for a stored phone number, then stays disabled
 * while a countdown runs. A click checks the network, validates phoneNumber, starts the countdown
 * and asks AccountApi whether the user exists, handing the outcome to SendCodeExistCallback.
 * startSendingCode instead starts the countdown and requests the SMS directly. The countdown runs
 * through a SendCodeHandler built with this button, and the static accessors at the end let
 * outside code reach countdown, countingDone, messageWhat, the handler and sendSmsCode. Every
 * constructor leaves the button disabled, and setCodeETEnabled(true) is what enables it.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.ab.xz.util.SendCodeExistCallback;
import cn.ab.xz.util.SendCodeHandler;
import cn.ab.xz.util.SendCodeSmsCallback;
import cn.ab.xz.util.StatLogger;
import cn.ab.xz.util.StatisticsHelper;
import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.NetworkUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SendCodeButton extends Button implements View.OnClickListener {

    private static final int COUNTDOWN_SECS = 60;

    private int countdown = COUNTDOWN_SECS;
    private boolean countingDone = true;
    /**
     * Every post to and removal from the handler uses this code, so removeMessages(messageWhat)
     * clears only this button's pending messages of that kind.
     */
    private int messageWhat = 0;
    // 发送短信次数,CF标识短信发送标识
    private int sendCount = -1;

    /**
     * Read from attribute index 0 by the two-argument constructor, then passed to validatePhone as
     * is and, negated, to checkNetworkAndAlert.
     */
    public boolean phoneCheck = false;
    /**
     * Forwarded by onClick to requestCode as its notNeedExisting argument.
     */
    public boolean codeRequired = false;

    private Handler handler = new SendCodeHandler(this);

    private String phoneNumber;
    
    private LoginLinearLayout loginLayout;
    
    public SendCodeButton(Context context) {
        super(context);
        initData();
    }

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.SendCodeButton);
        phoneCheck = attributeArray.getBoolean(0, false);
        attributeArray.recycle();
        initData();
    }
    
    public SendCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }
    
    /**
     * Disables the button, resets countdown to 60 and posts an immediate message. Removing pending
     * messages first means a repeated start cannot leave two messages of the same code queued.
     */
    private void startCountdown() {
        this.setEnabled(false);
        this.countdown = COUNTDOWN_SECS;
        countingDone = true;
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessage(messageWhat);
    }

    /**
     * 请求验证码
     */
    private void requestCode(final String phone, final boolean notNeedExisting) {
        // The SMS is not requested on this path. What follows the existence check is left to
        // SendCodeExistCallback, which gets this button, notNeedExisting and the phone.
        AccountApi.checkUserExist(UserSecretInfoUtil.readAccessToken()
                .getToken(), phone, "1", new SendCodeExistCallback(this, notNeedExisting, phone));
    }

    /**
     * 发送短信验证码并记录统计
     */
    private void sendSmsCode(final String phoneNumber) {
        // sendCount starts at -1, so the first request sends cf "0" and the next sends "1". It is
        // never reset, so it counts for the button's whole lifetime.
        sendCount++;
        AccountApi.requestSmsCode(UserSecretInfoUtil.readAccessToken()
                .getToken(), phoneNumber, sendCount + "", new SendCodeSmsCallback(
                this));
        // The same fields are logged twice under the event name SendCOMMONSMSCode: once in an
        // insertion-ordered map for StatLogger and once in a HashMap for StatisticsHelper.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userId", UserSecretInfoUtil.getUserId());
        map.put("token", UserSecretInfoUtil.readAccessToken().getToken());
        map.put("cf", sendCount + "");
        map.put("PhoneNumber", phoneNumber);
        StatLogger.log("", "SendCOMMONSMSCode", map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("cf", sendCount + "");
        params.put("PhoneNumber", phoneNumber);
        params.put("token", UserSecretInfoUtil.readAccessToken().getToken());
        StatisticsHelper.logEvent("SendCOMMONSMSCode", params);
    }

    private void initData() {
        setOnClickListener(this);
        this.setEnabled(false);
    }
    
    public void startSendingCode(String phoneNumber) {
    	this.phoneNumber = phoneNumber;
        startCountdown();
        sendSmsCode(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        boolean hasNetwork = NetworkUtil.checkNetworkAndAlert(BaseApplication
                .getContext(), !phoneCheck);
        if (hasNetwork) {
            if (InputValidator.validatePhone(BaseApplication.getContext(),
                phoneNumber, phoneCheck)) {
                // The countdown starts before the request so the button is disabled at once, and a
                // second tap cannot send another request while this one is pending.
                startCountdown();
                requestCode(phoneNumber, codeRequired);
            }
        }
    }

    /**
     * 设置ET是否可用
     */
    public void setCodeETEnabled(boolean enable) {
        // Enabling also cancels pending handler messages and restores the get-code label.
        // Disabling leaves the label and any queued messages alone.
        setEnabled(enable);
        if (enable) {
            handler.removeMessages(messageWhat);
            setText(R.string.get_verification_code);
        }
        countingDone = !enable;
    }

	public void setPhone(LoginLinearLayout loginLayout) {
		this.loginLayout = loginLayout;
	}
	
    public void setPhoneNumber(String phoneNumber) {
    	this.phoneNumber = phoneNumber;
	}

	public static int getMessageWhat(SendCodeButton sendCodeButton) {
		return sendCodeButton.messageWhat;
	}

	public static void sendCodeTo(SendCodeButton sendCodeButton,
			String phoneNumber) {
		sendCodeButton.sendSmsCode(phoneNumber);
	}

	/**
	 * Post-decrement: if countdown is 60, this returns 60 and the field becomes 59.
	 */
	public static int decrementCountdown(SendCodeButton sendCodeButton) {
		return sendCodeButton.countdown--;
	}

	public static int getCountdown(SendCodeButton sendCodeButton) {
		return sendCodeButton.countdown;
	}

	public static boolean isCountingDone(SendCodeButton sendCodeButton) {
		return sendCodeButton.countingDone;
	}

	public static Handler getHandler(SendCodeButton sendCodeButton) {
		return sendCodeButton.handler;
	}
}
