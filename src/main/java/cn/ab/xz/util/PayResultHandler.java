/*
 * Handler bound to one PayTask that turns the result string posted by PayRunnable into a PayResult
 * and reacts to it. If the task's callback exists and returns true, handling stops there.
 * Otherwise status 9000 toasts success and broadcasts the transaction with a true flag, 8000 only
 * toasts that the result is being confirmed, and any other status toasts failure and broadcasts a
 * false flag. Messages with what 2 just toast their obj.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayResultHandler extends Handler {
    final PayTask payer;

    PayResultHandler(PayTask task) {
        payer = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                // A callback that returns false still lets the default toasts and broadcasts run.
                if (payer.callback != null && payer.callback.onPayResult(payResult)) {
                    return;
                }

                payResult.getResult();
                String resultState = payResult.getResultStatus();

                // resultStatus 为“9000”表示支付成功
                if (TextUtils.equals(resultState, "9000")) {
                    payer.showToast("支付成功");
                    Intent intent = new Intent("WEB_BROADCAST_INTENT_ACTION_PAY");
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION", payer.transaction);
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", true);
                    intent.setPackage(payer.activity.getPackageName());
                    // The intent is limited to this app's package, so only its own receivers get
                    // the payment outcome.
                    payer.activity.sendBroadcast(intent);
                } else {
                    // "8000"表示支付结果确认中
                    if (TextUtils.equals(resultState, "8000")) {
                        payer.showToast("支付结果确认中");
                    } else {
                        // 其他值视为支付失败
                        payer.showToast("支付失败");
                        Intent intent = new Intent("WEB_BROADCAST_INTENT_ACTION_PAY");
                        intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION", payer.transaction);
                        intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", false);
                        intent.setPackage(payer.activity.getPackageName());
                        payer.activity.sendBroadcast(intent);
                    }
                }
                break;
            }
            case 2: {
                payer.showToast("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
