/*
 * Handler for the what-1 messages that SecurePayer posts, whose obj holds the JSON result string.
 * It reads ret_code and ret_msg and handles three cases. Code 0000 toasts success and broadcasts
 * the transaction with a true success flag. Code 2008 only toasts, and only when result_pay is
 * PROCESSING. Any other code broadcasts a false flag and toasts the message with the code.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class LianlianResultHandler extends Handler{
    final LianlianPayer payer;
    LianlianResultHandler(LianlianPayer payer){
        this.payer = payer;
    }
    @Override
    public void handleMessage(Message msg) {
        String strRet = (String) msg.obj;
        switch (msg.what) {
            // The value 1 matches the resultCode that LianlianPayer passes to SecurePayer, which
            // SecurePayTask uses as the message's what.
            case 1: {
                JSONObject objContent = PayJsonHelper.parseJson(strRet);
                String retCode = objContent.optString("ret_code");
                String retMsg = objContent.optString("ret_msg");
                if ("0000".equals(retCode)) {
                    payer.showToast("支付成功，交易状态码：" + retCode);
                    Intent intent = new Intent("WEB_BROADCAST_INTENT_ACTION_PAY");
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION", payer.transaction);
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", true);
                    // setPackage limits the broadcast to receivers in this app's own package.
                    intent.setPackage(payer.activity.getPackageName());
                    payer.activity.sendBroadcast(intent);
                } else if ("2008".equals(retCode)) {
                    // 订单处理中
                    String result_pay = objContent.optString("result_pay");
                    // A 2008 code with any other result_pay produces neither a toast nor a
                    // broadcast.
                    if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                        payer.showToast(objContent.optString("ret_msg") + "交易状态码：" + retCode);
                    }
                } else {
                    Intent intent = new Intent("WEB_BROADCAST_INTENT_ACTION_PAY");
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION", payer.transaction);
                    intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", false);
                    intent.setPackage(payer.activity.getPackageName());
                    payer.activity.sendBroadcast(intent);
                    payer.showToast(retMsg + "，交易状态码:" + retCode);
                }
            }
            break;

        }
        super.handleMessage(msg);
    }
    
}
