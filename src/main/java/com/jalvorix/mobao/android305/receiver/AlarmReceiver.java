/*
 * Forwards each received intent to a single static AlarmListener, whichever one was set last.
 */
package com.jalvorix.mobao.android305.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms AlarmManagerModel sets and passes each intent to the one listener set.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public interface AlarmListener {
        void onReceive(Intent intent);
    }

    /**
     * The field is static, so it outlives each receiver instance, and setting a new listener
     * replaces the old one.
     */
    private static AlarmListener listener;

    public static AlarmListener getListener() {
        return listener;
    }

    public static void setListener(AlarmListener alarmListener) {
        listener = alarmListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is simply dropped.
        if (listener != null) {
            listener.onReceive(intent);
        }
    }
}
