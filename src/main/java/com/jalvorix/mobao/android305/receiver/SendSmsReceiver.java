/*
 * Reads the result code of the SMS send broadcast and shows a success or failure alert through
 * Misc.alert. A share event is logged only on success.
 */
package com.jalvorix.mobao.android305.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ScoreLoader;
import cn.ab.xz.util.ShareConstants;

import com.jalvorix.mobao.android305.utils.Misc;

/**
 * Told by the SMS manager whether the invitation SMS to PHONE_NUMBER was sent.
 */
public class SendSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        LogUtil.debug("SendSmsReceiverTag", "phone==" + phoneNumber + "::result==" + getResultCode());
        // RESULT_OK marks the message as sent; every other code, including the SMS manager's error
        // codes, counts as a failure.
        if (getResultCode() == Activity.RESULT_OK) {
            Misc.alert("短信发送成功");
            ScoreLoader.logEvent(ShareConstants.CODE_7, "短信分享成功");
        } else {
            Misc.alert("发送短信失败");
        }
    }
}
