/*
 * Schedules one alarm through the system AlarmManager and relays its broadcast to a listener.
 * setAlarm builds a broadcast intent aimed at AlarmReceiver with the request's action, registers
 * this instance as the receiver's listener if none is set, and keeps the PendingIntent so
 * cancelAlarm can cancel it. When the receiver calls onReceive, the intent is forwarded to the
 * listener given when the singleton was first created. The AlarmManager service is looked up once
 * and shared.
 */
package com.jalvorix.mobao.android305.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.receiver.AlarmReceiver;

import java.io.Serializable;

public class AlarmManagerModel implements AlarmReceiver.AlarmListener, Serializable  {

    private static AlarmManagerModel instance;
    private AlarmReceiveListener listener;
    private PendingIntent pendingIntent;

    private static AlarmManager alarmManager;

    private AlarmManagerModel(AlarmReceiveListener listener) {
        this.listener = listener;
    };

    /**
     * The listener argument is used only by the call that creates the instance; later calls return
     * the same object whatever they pass.
     */
    public static AlarmManagerModel getInstance(AlarmReceiveListener listener) {
        if (instance == null) {
            synchronized (AlarmManagerModel.class) {
                if (instance == null) {
                    instance = new AlarmManagerModel(listener);
                }
            }
        }
        return instance;
    }

    private static AlarmManager getAlarmManager() {
        if (alarmManager == null) {
            synchronized (AlarmManagerModel.class) {
                if (alarmManager == null) {
                    alarmManager = ((AlarmManager) BaseApplication.getContext()
                        .getSystemService(Context.ALARM_SERVICE));
                }
            }
        }
        return alarmManager;
    }
    public void cancelAlarm() {
        try {
            // Before any setAlarm there is no PendingIntent, so cancelling does nothing.
            if (null != pendingIntent) {
                getAlarmManager().cancel(pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceive(Intent intent) {
        if (listener != null) {
            listener.onReceive(intent);
        }
    }

    public void setAlarm(AlarmRequest alarmRequest) {
        if (null == alarmRequest) {
            throw new NullPointerException("Alarm can not be null!");
        }
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(alarmRequest.action);
        if (AlarmReceiver.getListener() == null) {
            AlarmReceiver.setListener(this);
        }
        // With the same requestCode and intent, FLAG_UPDATE_CURRENT returns the matching
        // PendingIntent, and set on an equal PendingIntent replaces the earlier alarm instead of
        // adding another.
        pendingIntent =
            PendingIntent.getBroadcast(context, alarmRequest.requestCode, intent,
                                       PendingIntent.FLAG_UPDATE_CURRENT);
        getAlarmManager().set(alarmRequest.type, alarmRequest.triggerAtMillis, pendingIntent);
    }

    /**
     * type is an AlarmManager alarm type such as RTC_WAKEUP, and triggerAtMillis is read in that
     * type's clock.
     */
    public static class AlarmRequest {
        public int type;
        public long triggerAtMillis;
        public int requestCode;
        public String action;
    }

    public interface AlarmReceiveListener {
        void onReceive(Intent intent);
    }
}
