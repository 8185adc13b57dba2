/*
 * Turns system screen events and call-state changes into one app-specific ordered broadcast that
 * carries a LockScreenState extra. A single instance, created through getInstance, owns a screen
 * receiver and a phone-state listener. startListening registers both, and stopListening removes
 * them. The phone listener keeps the shared inCall flag; while it is set, the screen receiver
 * drops screen events, so only IN_CALL is sent during a call. Both paths end in
 * sendStateBroadcast.
 */
package cn.ab.xz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wangwang.screenlock.LockScreenState;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于广播机制的屏幕锁状态检测
 *
 */
public class LockScreenManager {

    /**
     * Created lazily under the class lock; later getInstance calls return it whatever context they
     * pass.
     */
    private static LockScreenManager instance;

    /**
     * Stored as passed, without conversion to the application context, and used for every
     * registration and broadcast.
     */
    private Context context;
    private ScreenStateReceiver screenStateReceiver;
    /**
     * Guards startListening against registering twice; it is set before registration is attempted.
     */
    private AtomicBoolean receiversRegistered = new AtomicBoolean(false);
    private PhoneCallListener phoneCallListener;
    /**
     * Written by the phone listener and read by the screen receiver; true from ringing or off-hook
     * until the next idle state.
     */
    private boolean inCall = false;

    private LockScreenManager(Context context) {
        this.context = context;

        // These fields are always null in a new instance, so both helpers are created here once
        // per manager.
        if (screenStateReceiver == null) {
            screenStateReceiver = new ScreenStateReceiver();
        }

        if (phoneCallListener == null) {
            phoneCallListener = new PhoneCallListener();
        }
    }

    private void sendStateBroadcast(LockScreenState state) {
        Intent intent = new Intent("com.wangwang.screenlock.statechanged");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the whole flag set, so after this line only
        // FLAG_INCLUDE_STOPPED_PACKAGES is set and the flag added above is gone.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Receivers read the state under the key State.
        intent.putExtra("State", state);
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each creating a manager.
     */
    public static LockScreenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockScreenManager.class) {
                if (instance == null) {
                    instance = new LockScreenManager(context);
                }
            }
        }

        return instance;
    }

    public void startListening() {
        // If registration throws, the flag stays true, and later calls skip registration until
        // stopListening clears it.
        if (!receiversRegistered.get()) {
            receiversRegistered.set(true);

            try {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                // CLOSE_SYSTEM_DIALOGS is included so the receiver can pick out the global actions
                // dialog by its reason extra.
                intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.registerReceiver(screenStateReceiver, intentFilter);
                registerPhoneListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopListening() {
        // The flag is cleared first, so the next startListening can try again even if the
        // unregister below fails.
        receiversRegistered.set(false);

        try {
            // If unregisterReceiver throws, for example when nothing was registered, the catch
            // skips unregisterPhoneListeners in this call.
            context.unregisterReceiver(screenStateReceiver);
            unregisterPhoneListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerPhoneListeners() {
        // Both SIM managers share one listener, so inCall reflects whichever slot reported last.
        TelephonyManager sim1Manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sim1Manager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        // phone2 is a non-standard service name. It is used only when the platform returns a
        // TelephonyManager for it; otherwise only the default slot is watched.
        Object sim2SystemService = context.getSystemService("phone2");
        Log.i("LockScreenManagerTag", "phone2 service is : " + sim2SystemService);
        if (sim2SystemService != null) {
            if (sim2SystemService instanceof TelephonyManager) {
                TelephonyManager sim2Manager = (TelephonyManager) sim2SystemService;
                sim2Manager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    public void unregisterPhoneListeners() {
        TelephonyManager sim1Manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE removes the listener; the lookup mirrors registration so both slots are
        // released.
        sim1Manager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
        Object sim2SystemService = context.getSystemService("phone2");
        if (sim2SystemService != null) {
            if (sim2SystemService instanceof TelephonyManager) {
                TelephonyManager sim2Manager = (TelephonyManager) sim2SystemService;
                sim2Manager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    class PhoneCallListener extends PhoneStateListener {
        private PhoneCallListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Idle only clears the flag and sends nothing; the next screen event is then
                // forwarded again.
                case TelephonyManager.CALL_STATE_IDLE:
                    inCall = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                // Ringing and off-hook both mark the call and send IN_CALL, so a ringing call that
                // is then answered sends it twice.
                case TelephonyManager.CALL_STATE_RINGING:
                    inCall = true;
                    sendStateBroadcast(LockScreenState.IN_CALL);
                    break;
                default:
                    break;
            }
        }
    }

    class ScreenStateReceiver extends BroadcastReceiver {
        private ScreenStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // During a call every screen event is dropped, so IN_CALL from the phone listener is
            // the only state sent.
            if (inCall) {
                return;
            }
            if (intent == null || intent.getAction() == null) {
                return;
            }
            Log.d("LockScreenManagerTag", intent.getAction());
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    sendStateBroadcast(LockScreenState.SCREEN_OFF);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    sendStateBroadcast(LockScreenState.SCREEN_ON);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    sendStateBroadcast(LockScreenState.USER_PRESENT);
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra("reason");
                    // Any other reason, or a missing one, sends nothing; the comparison ignores
                    // case.
                    if ("globalactions".equalsIgnoreCase(reason)) {
                        sendStateBroadcast(LockScreenState.SYSTEM_WINDOW_DIALOG);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
