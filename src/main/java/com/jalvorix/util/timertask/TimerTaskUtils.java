package com.jalvorix.util.timertask;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.TimerTaskObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Static observer registry driven by a repeating 30-minute alarm.
 */
public class TimerTaskUtils {

	protected static List<TimerTaskObserver> observers = new ArrayList<TimerTaskObserver>();
	private static int count = 0;
	private static boolean running = false;

	/**
	 * Notifies every observer whose rate divides the current tick count.
	 * 
	 * @param data
	 */
	public static void notifyObservers(Object data) {
		// count rises before the check, so the first tick is 1: DEFAULT (1) fires on every tick,
		// LOW (2) on ticks 2, 4, 6.
		count++;
		for (TimerTaskObserver observer : observers) {
			if ((count % observer.getRate().getRateIndex()) == 0) {
				observer.update(null, data); // 广播消息
			}
		}
	}

	/**
	 * Adds the specified observer to the list of observers.
	 * 
	 * @param observer
	 *            the observer to add.
	 * @throws NullPointerException
	 * @see #removeObserver
	 */
	public static void addObserver(TimerTaskObserver observer) {
		if (observer == null) {
			throw new NullPointerException("observer == null");
		}
		// Adding the same observer again does nothing, so it is notified at most once per tick.
		synchronized (TimerTaskUtils.class) {
			if (!observers.contains(observer)) {
				observers.add(observer);
			}
		}
	}

	/**
	 * Removes the specified observer from the list of observers. Passing null
	 * won't do anything.
	 * 
	 * @param observer
	 *            the observer to remove.
	 * @see #addObserver
	 */
	public static synchronized void removeObserver(TimerTaskObserver observer) {
		observers.remove(observer);
	}

	private static AlarmManager alarmManager;
	private static PendingIntent pendingIntent;

	
	/**
	 * Only the first call schedules anything; later calls return while running is true. The first
	 * alarm fires 1,800,000 ms (30 minutes) after the call.
	 */
	public static synchronized void startAlarm(Context context) {
		if (running) {
			return;
		}
		running = true;
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		pendingIntent = PendingIntent.getBroadcast(context, 10002,
				new Intent(context, AlarmManagerBroadcastReceiver.class), 0);
		alarmManager.set(AlarmManager.RTC,
				System.currentTimeMillis() + 30 * 60 * 1000,
				pendingIntent); 
	}
	/**
	 * 广播接收者
	 * 
	 *
	 */
	public static class AlarmManagerBroadcastReceiver extends
			BroadcastReceiver {



		/**
		 * Each receipt schedules the next alarm 30 minutes ahead, which makes the ticks repeat.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			 long nextIntevalTime=30*60*1000;
			 long dTime = System.currentTimeMillis() + nextIntevalTime;  
			 try {
				 context.startService(new Intent(context,
						 Class.forName("com.jalvorix.mobao.android305.service.DaemonService")));
			 } catch (ClassNotFoundException e) {
				 e.printStackTrace();
			 }
			 LogUtil.debug("TimerTaskMangerReceiverdd", "receiver:dTime==" + dTime);
			  // 重新安排下一次alarm
			  alarmManager.cancel(pendingIntent);
			  // Uses the alarmManager and pendingIntent that startAlarm stored in this process.
			  alarmManager.set(AlarmManager.RTC, dTime, pendingIntent);
		   
				// Observers receive null data; each call here counts as one tick.
				notifyObservers(null);
				
		}
	}
}
