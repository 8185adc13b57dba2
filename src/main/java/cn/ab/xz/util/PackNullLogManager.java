/*
 * Writes empty entries to four loggers (event, exception, info collection and page view). It does
 * this at most once per 30 minutes on timer updates, and again whenever the system date changes.
 * getInstance creates the singleton once, registers a date-change receiver on the application
 * context and subscribes the instance to TimerTaskUtils. TimerTaskUtils updates then call
 * packNullLogs, which RateLimitedTask gates with getIntervalMillis and getKeyName.
 */
package cn.ab.xz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.util.timertask.RateEnum;
import com.jalvorix.util.timertask.TimerTaskUtils;

import java.util.Observable;

public class PackNullLogManager extends RateLimitedTask implements TimerTaskObserver {

    private static PackNullLogManager instance = null;

    //日期监听
    private static DateChangeReceiver dateChangeReceiver;

    private PackNullLogManager() {
    }

    /**
     * Double-checked locking. Receiver registration and timer subscription happen only in the
     * inner branch, together with creating the instance, so they run once per loaded class.
     */
    public static PackNullLogManager getInstance() {
        if (instance == null) {
            synchronized (PackNullLogManager.class) {
                if (instance == null) {
                    instance = new PackNullLogManager();

                    dateChangeReceiver = new DateChangeReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_DATE_CHANGED);
                    BaseApplication.getContext().registerReceiver(dateChangeReceiver, filter);

                    TimerTaskUtils.addObserver(instance);
                }
            }
        }

        return instance;
    }

    @Override
    public void update(Observable observable, Object arg) {
        // The operation log line below is written on every update, even when packNullLogs skipped
        // because the interval had not elapsed.
        packNullLogs();
        OperationLogUtils.log("update：记录event的空日志");
    }

    static class DateChangeReceiver extends BroadcastReceiver {
        private DateChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A date change bypasses the 30-minute gate and writes the empty entries at once.
            LantavoLogContext.getEventLogger().logNull();
            LantavoLogContext.getExceptionLogger().logNull();
            LantavoLogContext.getInfoCollectionLogger().logNull();
            LantavoLogContext.getPageViewLogger().logNull();
            OperationLogUtils.log("日期发生变化，记录event的空日志");
            LogUtil.debug("PackLogManager", "日期发生变化，记录event的空日志");
        }
    }


    public void packNullLogs() {
        if (isIntervalElapsed()) {//补空日志30分钟
            LantavoLogContext.getEventLogger().logNull();
            LantavoLogContext.getExceptionLogger().logNull();
            LantavoLogContext.getInfoCollectionLogger().logNull();
            LantavoLogContext.getPageViewLogger().logNull();
            OperationLogUtils.log("packLog：记录event的空日志");
        }
    }

    @Override
    public long getIntervalMillis() {
        // 1,800,000 ms is 30 minutes.
        return 1800000L;
    }

    @Override
    public String getKeyName() {
        return "PACK_NULL_LOG";
    }

    @Override
    public RateEnum getRate() {
        return RateEnum.DEFAULT;
    }
}
