/*
 * Uploads cached event, page-view, exception and info-collection logs, triggered by timer ticks,
 * network changes, app start and main-screen entry. start registers the singleton with the timer
 * and the network notifier. update then tells a network change, rate-limited by the 30-minute
 * interval, from a timer tick, which is not rate-limited and also flushes pending app statuses.
 * Each trigger that schedules an upload first records an operation log entry and hands the work to
 * TaskExecutor through LogUploadCallback, whose run calls uploadLogs.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.util.timertask.RateEnum;
import com.jalvorix.util.timertask.TimerTaskUtils;

import java.util.Observable;

/**
 * 缓存中的日志定期上传到服务器
 */
public class LogUploadTask extends RateLimitedTask implements TimerTaskObserver {

    /**
     * Static guard so repeated start calls register observers once; stop clears it.
     */
    private static boolean started = false;


    @Override
    public void update(Observable observable, Object data) {
        // Compared by reference to the notifier's flag object. Any other data, including null, is
        // handled as a timer tick.
        if (data != null && data == NetworkChangeNotifier.CHANGED_FLAG) {
            if (isIntervalElapsed()) {
                onDeviceConditionTrigger();
            }
        }else{
            onPollingTrigger();
            AppStoreStatusReporter.uploadPendingStatuses();
        }
    }

    private LogUploadTask() {
    }

    private static LogUploadTask instance;

    /**
     * Double-checked lazy creation. start and stop pass the static instance, which is the object
     * they are called on because the constructor is private.
     */
    public static LogUploadTask getInstance() {
        if (instance == null) {
            synchronized (LogUploadTask.class) {
                if (instance == null) {
                    instance = new LogUploadTask();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (!started) {
            started = true;
            TimerTaskUtils.addObserver(instance);
            NetworkChangeNotifier.getInstance().addObserver(instance);
            onAppStart();
        }
    }

    public void stop() {
        started = false;
        TimerTaskUtils.removeObserver(instance);
        NetworkChangeNotifier.getInstance().deleteObserver(instance);
    }

    /**
     * 定时上传事件
     *
     * @return
     */
    public boolean onPollingTrigger() {
        LogUtil.debug("LogSenderTest", "onRepeatingTrigger");
        //进行操作记录
        OperationLogUtils.logEvent("PollingStartUploadLog", BaseApplication.getContext().getString(R.string.operation_log_polling_upload_log));
        scheduleUpload();
        return true;
    }

    /**
     * 设备状态触发事件
     */
    public void onDeviceConditionTrigger() {
        LogUtil.debug("LogSenderTest", "onDevicesConditionTriger");
        //进行操作记录
        OperationLogUtils.logEvent("TriggerStartUploadLog", BaseApplication.getContext().getString(R.string.operation_log_trigger_upload_log));
        scheduleUpload();
    }

    /**
     * APP启动
     */
    public void onAppStart() {
        // Skips the upload when under 30 minutes have passed since the last recorded run. A
        // passing check also stores now as the last run.
        if (isIntervalElapsed()) {
            //进行操作记录
            OperationLogUtils.logEvent("StartAppPageUploadLog", BaseApplication.getContext().getString(R.string.operation_log_start_service_upload_log));
            scheduleUpload();
        }
    }

    public void onMainEnter() {
        //进行操作记录
        OperationLogUtils.logEvent("StartAppPageUploadLog", BaseApplication.getContext().getString(R.string.operation_log_enter_main_upload_log));
        scheduleUpload();
    }

    public void scheduleUpload() {
        // Hands a new callback to the shared TaskExecutor; the callback's run calls uploadLogs.
        TaskExecutor.getInstance().execute(new LogUploadCallback(this));
    }

    /**
     * Synchronized so overlapping triggers upload one at a time. It returns false only with no
     * network and true otherwise, even if reports throw. Each logger sits in its own try block, so
     * one failure does not skip the rest, and results arrive later through the handlers.
     */
    public synchronized boolean uploadLogs() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }
        //上传Event、PageView、Exception、InfoCollection等日志
        String token = UserSecretInfoUtil.readAccessToken().getToken();
        String telNo = UserSecretInfoUtil.getUserId();

        try {
            LantavoLogContext.getEventLogger().report(telNo, token, new EventLogReportHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("TimerTaskMangerReceiver", "失败上传event log exception:" + e.getClass().getName());
            LogUtil.error("LogSenderTest", "上传缓存的日志，结果：失败\n" + e.toString());
        }

        LogUtil.info("TimerTaskMangerReceiver", "  准备 上传 开始上传pageView");
        try {
            LantavoLogContext.getPageViewLogger().report(telNo, token, new PageViewReportHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("LogSenderTest", "失败上传pageView log:" + e.getClass().getName());
        }

        LogUtil.info("TimerTaskMangerReceiver", "  准备 上传 开始上传exception");
        try {
            LantavoLogContext.getExceptionLogger().report(telNo, token, new ExceptionReportHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("LogSenderTest", "失败上传exception log:" + e.getClass().getName());
        }

        LogUtil.info("TimerTaskMangerReceiver", "  准备 上传 开始上传infocollection");
        try {
            LantavoLogContext.getInfoCollectionLogger().report(
                    telNo, token, new InfoCollectionReportHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("LogSenderTest", "失败上传infocollection log:" + e.getClass().getName());
        }

        return true;
    }

    @Override
    public long getIntervalMillis() {
        // 1,800,000 ms, the 30-minute spacing used by isIntervalElapsed for network and app-start
        // triggers.
        return 30 * 60 * 1000;
    }

    @Override
    public String getKeyName() {
        return "UPLOAD_LOG_KEY";
    }

    @Override
    public RateEnum getRate() {
        return RateEnum.DEFAULT;
    }
}
