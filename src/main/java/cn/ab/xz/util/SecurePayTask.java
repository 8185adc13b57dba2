/*
 * Worker that SecurePayer starts. It waits until the pay service is bound, calls the service's a,
 * de and b in that order, and posts the outcome to the caller's handler under the chosen what
 * value. On success obj is the service's result string; on any exception obj is the exception's
 * text. Both paths clear inProgress and try to unbind, so a later pay call is accepted.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SecurePayTask implements Runnable {
    final Handler handler;
    final SecurePayer payer;
    final int what;
    final String data;

    SecurePayTask(SecurePayer p, String content,int msgWhat,Handler hdl) {
        payer = p;
        data = content;
        what = msgWhat;
        handler = hdl;
    }

    @Override
    public void run() {
        try {
            synchronized (payer.lock) {
                // Waits on the shared lock until SecureServiceConnection stores the service and
                // calls notify; if the service is already bound, the wait is skipped.
                if (payer.service == null)
                    payer.lock.wait();
            }

            payer.service.a(payer.callback);
            String ret = payer.service.de(data);
            Log.i("MobileSecurePayer", "服务端支付结果：" + ret);
            payer.inProgress = false;
            payer.service.b(payer.callback);
            payer.mActivity.getApplicationContext().unbindService(payer.connection);

            Message msg = new Message();
            msg.what = what;
            msg.obj = ret;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            payer.inProgress = false;
            try {
                payer.service.b(payer.callback);
            } catch (Exception ignored) {
            }
            try {
                payer.mActivity.getApplicationContext().unbindService(payer.connection);
            } catch (Exception ignored) {
            }
            Message msg = new Message();
            msg.what = what;
            msg.obj = e.toString();
            handler.sendMessage(msg);
        }
    }
}
