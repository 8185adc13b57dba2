/*
 * Runnable that handles a JSON payment result from the payment web view's JS interface. It parses
 * the result, alerts its message, opens the diamond recharge screen for one code, then returns the
 * raw JSON to the caller and finishes the web view activity.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;

import com.jalvorix.mobao.android305.entity.ZCPayResult;
import com.jalvorix.mobao.android305.presenter.activity.ZCPayWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class PayResultRunnable3 implements Runnable {
    final ZCPayWebViewActivity.PayJsInterface activityHolder;
    final String resultJson;

    public PayResultRunnable3(ZCPayWebViewActivity.PayJsInterface activityHolder, String resultJson) {
        this.activityHolder = activityHolder;
        this.resultJson = resultJson;
    }

    @Override
    public void run() {
        ZCPayResult r = null;
        try {
            // A parse failure is only printed; r stays null and run does nothing more, so the
            // activity gets no result and is not finished.
            r = JsonHelper.parseObject(resultJson, ZCPayResult.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (r != null) {
            String msg = r.getMessage() != null ? r.getMessage() : "";
            Misc.alert(activityHolder.activity, msg);

            // Code 2 also starts ZChatDiamondRechargeActivity; the result and finish below still
            // follow.
            if (r.getCode() == 2) {
                Intent i = new Intent(activityHolder.activity,
                        ZChatDiamondRechargeActivity.class);
                activityHolder.activity.startActivity(i);
            }
            // The unparsed JSON goes back under "result_data" with RESULT_OK for every parsed
            // result, whatever its code.
            Intent data = new Intent();
            data.putExtra("result_data", resultJson);
            activityHolder.activity.setResult(Activity.RESULT_OK, data);
            activityHolder.activity.finish();
        }
    }
}
