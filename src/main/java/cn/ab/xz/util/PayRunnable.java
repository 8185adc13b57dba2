/*
 * Runs on the worker thread that PayTask starts. It calls qp.b with the task's trade info and
 * posts the returned string to the task's handler as a what-1 message.
 */
package cn.ab.xz.util;

import android.os.Message;

import cn.ab.xz.util.qp;

class PayRunnable implements Runnable {
    final PayTask payer;

    PayRunnable(PayTask payTask) {
        payer = payTask;
    }

    @Override
    public void run() {
        qp alipay = new qp(payer.activity);
        // 调用支付接口，获取支付结果
        final String result = alipay.b(payer.tradeInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payer.mHandler.sendMessage(msg);
    }
}
