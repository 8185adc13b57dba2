/*
 * Starts a payment through SecurePayer in non-test mode. The outcome comes back through
 * LianlianResultHandler, which shows toasts on this activity and broadcasts the stored
 * transaction.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class LianlianPayer {
    protected Activity activity;
    protected String transaction;
    
    public LianlianPayer(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo, String transaction) {
        // Order matters here: startPayment resets transaction to empty, so it must be assigned
        // afterwards for the handler to broadcast it.
        startPayment(orderInfo);
        this.transaction = transaction;
    }
    private Handler handler = new LianlianResultHandler(this);

    protected void showToast(String msg) {
        Toast.makeText(activity, msg,
                Toast.LENGTH_SHORT).show();
    }

    public void startPayment(String orderInfo) {
        boolean isTest; // 是否为测试模式
        isTest = false;
        transaction = "";
        SecurePayer securePayer = new SecurePayer();
        boolean payState = securePayer.pay(orderInfo, handler,
                1, activity, isTest);
        Log.i("LianlianPay",String.valueOf(payState));
    }

}
