/*
 * Makes a button that requests a phone verification code and then stays disabled for a countdown
 * driven by a Handler. A click checks the network and validates the number from setPhoneNumber,
 * then starts the countdown and sends the existence-check request, handing this button to the
 * callback. The countdown's seconds, counting flag and message id are private and are read from
 * outside through the static accessors; setCodeETEnabled stops the countdown and re-enables the
 * button.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.CountDownHandler;
import cn.ab.xz.util.GetCheckCodeExistCallback;
import cn.ab.xz.util.GetCheckCodeSmsCallback;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.NetworkUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class GetCheckCode extends Button implements View.OnClickListener {

	private int								countdownSeconds	= 60;
	private boolean							counting			= true;
	private int								countdownMessage	= 0;
	/**
	 * Incremented before each SMS request, so the first request sends type "0", the next "1", and
	 * so on.
	 */
	private int 							sendCount 			= -1;
	private String							phoneNumber;
	public boolean	useVoiceCode;
	public boolean			useAttrFlag		= false;

	public GetCheckCode(Context context) {
		super(context);
		initData();
	}

	public GetCheckCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GetCheckCode);
		// Index 0 of the GetCheckCode styleable; only this constructor reads it, so the other two
		// constructors leave it false.
		useAttrFlag = t.getBoolean(0, false);
		t.recycle();
		initData();
	}

	public GetCheckCode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData();
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	private void initData() {
		setOnClickListener(this);
		setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		// The alert argument is the inverse of useAttrFlag, while phone validation gets the flag
		// as is; both checks must pass before anything is sent.
		if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), useAttrFlag ? false : true)) {
			if (InputValidator.validatePhone(BaseApplication.getContext(), phoneNumber, useAttrFlag)) {
				startCountdown();
				requestCheckCode(phoneNumber, useVoiceCode);
			}
		}
	}

	private void requestCheckCode(String phoneNumber, boolean isVoice) {
		String token = UserSecretInfoUtil.readAccessToken().getToken();
		String seding_type = "1";
		AccountApi.checkUserExist(token, phoneNumber, seding_type, new GetCheckCodeExistCallback(
				this, isVoice,phoneNumber));
	}

	public void setCodeETEnabled(boolean enable) {
		setEnabled(enable);
		if (enable) {
			handler.removeMessages(countdownMessage);
			setText(R.string.get_verification_code);
		}
		// counting is the opposite of enabled, so disabling here marks the countdown as running
		// without posting any message.
		this.counting = !enable;
	}

	private void startCountdown() {
		setEnabled(false);
		countdownSeconds = 60;
		counting = true;
		// Removing pending messages first keeps a repeated click from running two countdown chains
		// at once.
		handler.removeMessages(countdownMessage);
		handler.sendEmptyMessage(countdownMessage);
	}

	public static void requestCodeWithSeq(GetCheckCode button, String phone) {
		button.requestCodeWithSeqOnce(phone);
	}

	private void requestCodeWithSeqOnce(String phone) {
		sendCount ++;
		String token = UserSecretInfoUtil.readAccessToken().getToken();
		String seding_type = "" + sendCount;
		AccountApi.requestSmsCode(token, phone, seding_type, new GetCheckCodeSmsCallback(this));
	}

	public static int getCountdownMessage(GetCheckCode button) {
		return button.countdownMessage;
	}

	public static boolean isCounting(GetCheckCode button) {
		return button.counting;
	}

	public static Handler getCountdownHandler(GetCheckCode button) {
		return button.handler;
	}

	public static int getCountdownSeconds(GetCheckCode button) {
		return button.countdownSeconds;
	}

	// Returns the value before decrementing
	public static int decrementCountdown(GetCheckCode button) {
		// Post-decrement: with 60 seconds left it returns 60 and leaves 59 in the field.
		return button.countdownSeconds--;
	}

	/**
	 * Field initializers run right after the Button constructor and before any constructor body,
	 * so the handler exists when startCountdown or setCodeETEnabled use it.
	 */
	private Handler	handler	= new CountDownHandler(this);
}
