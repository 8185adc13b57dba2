/*
 * Payment starter that runs PayRunnable on a new thread and lets PayResultHandler, created with
 * the object, process the result. An optional PayCallback can take over that handling.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

public class PayTask {
    protected Activity activity;
    String tradeInfo;
    String transaction;
    PayCallback callback;

    public PayTask(Activity activity, String tradeInfo) {
        this(activity, tradeInfo, null);
    }

    public PayTask(Activity activity, String tradeInfo, PayCallback callback) {
        this.activity = activity;
        this.tradeInfo = tradeInfo;
        this.callback = callback;
    }

    public void startPayment() {
        transaction = "";
        PayRunnable payRunnable = new PayRunnable(this);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no explicit Looper, so a PayTask must be constructed on a thread that has one;
     * results are handled on that thread.
     */
    Handler mHandler = new PayResultHandler(this);

    protected void showToast(String msg) {
        Toast.makeText(activity, msg,
                Toast.LENGTH_SHORT).show();
    }

    public void pay(String transaction) {
        startPayment();
        // Set after startPayment, which resets transaction to empty; the handler reads it only
        // when the result message arrives.
        this.transaction = transaction;
    }

    public static interface PayCallback {
        boolean onPayResult(PayResult result);
    }
}
