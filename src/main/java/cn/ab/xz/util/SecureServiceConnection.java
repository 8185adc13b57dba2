/*
 * Connection that stores the result of atb.a.f on the binder into SecurePayer and, holding the
 * shared lock, notifies the waiting SecurePayTask. A disconnect clears the field, so the next pay
 * binds again.
 */
package cn.ab.xz.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.ab.xz.util.atb;

class SecureServiceConnection implements ServiceConnection {
    final SecurePayer payer;

    SecureServiceConnection(SecurePayer p) {
        payer = p;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            synchronized (payer.lock) {
                payer.service = atb.a
                        .f(service);
                payer.lock.notify();
            }
        } catch (Exception e) {
            Log.d("MobileSecurePayer", e.getLocalizedMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        payer.service = null;
    }
}
