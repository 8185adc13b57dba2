/*
 * Runs a repeating half-hour tick through AlarmManager and passes each tick on to registered
 * observers. startAlarm arms the first one-shot RTC alarm once per process, guarded by a static
 * flag. The nested receiver, on every broadcast, re-arms the alarm for another 30 minutes and then
 * calls notifyObservers. The alarm service, pending intent, tick counter and observer list are
 * static, so the manager and the receiver share them; the receiver rebuilds the pending intent
 * whenever that field is null.
 */
package com.jalvorix.thirdlibrary.manager.timertask;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ab.xz.zc.Logger;
import cn.ab.xz.zc.TimerTaskObserver;

import java.util.ArrayList;
import java.util.List;

public class TimerTaskManager {
    private static boolean initialized = false;
    private static AlarmManager alarmManager;
    private static PendingIntent alarmPendingIntent;


    public synchronized static void startAlarm(Context context) {
        if (!initialized) {
            initialized = true;
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 10002 and an Intent for the same receiver class match the one built in
            // onReceive, so cancel there hits this alarm.
            alarmPendingIntent = PendingIntent.getBroadcast(context, 10002, new Intent(context, AlarmManagerBroadcastReceiver.class), 0);
            // first tick after 30 minutes
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1800000L, alarmPendingIntent);
        }
    }


    /**
     * Ticks seen since the class loaded; it is never reset and only grows, driving the modulo test
     * in notifyObservers.
     */
    private static int count = 0;

    public static class AlarmManagerBroadcastReceiver
            extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The field can be null when a broadcast arrives before startAlarm has run in this
            // process.
            if (alarmPendingIntent == null) {
                alarmPendingIntent = PendingIntent.getBroadcast(context, 10002, new Intent(context, AlarmManagerBroadcastReceiver.class), 0);
            }
            // 1800000 ms is 30 minutes, so each tick schedules the next one that far after itself.
            long dTime = System.currentTimeMillis() + 1800000L;
            Logger.log("TimerTaskMangerReceiverdd", "receiver:dTime==" + dTime);
            // reschedule the next tick, then notify observers
            alarmManager.cancel(alarmPendingIntent);
            alarmManager.set(AlarmManager.RTC, dTime, alarmPendingIntent);
            notifyObservers(null);
        }
    }

    protected static List<TimerTaskObserver> observers = new ArrayList<>();

    /**
     * Null is rejected up front; duplicates are skipped by the contains check, which compares with
     * equals.
     */
    public static void addObserver(TimerTaskObserver o) {
        if (o == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (TimerTaskManager.class) {
            if (!observers.contains(o))
                observers.add(o);
        }
    }

    public synchronized static void removeObserver(TimerTaskObserver o) {
        observers.remove(o);
    }

    /**
     * Each observer receives null as the Observable argument, and the count rises before the loop,
     * so the first tick is number 1.
     */
    public static void notifyObservers(Object data) {
        count++;
        // each observer is updated every rateIndex ticks
        for (TimerTaskObserver observer : observers) {
            // With rateIndex 3, an observer is updated on ticks 3, 6, 9 and so on; with rateIndex
            // 1, it is updated on every tick.
            if (count % observer.getTimerTaskModel().getRateIndex() == 0) {
                observer.update(null, data);
            }
        }

    }
}
