/*
 * Gives subclasses a persisted minimum interval between runs, stored per key name in app config.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.Date;

/**
 * 针对某类操作的限速控制
 */
public abstract class RateLimitedTask {

    public boolean isIntervalElapsed(){
        long lastRunTime;
        long currentTime;

        lastRunTime = AppConfigUtil.getLong(BaseApplication.getContext(), "START_INTERVAL_TIME_CONFIG", getKeyName(), 0);
        // Now is device time plus a stored offset that defaults to 0. For example, with an
        // interval of 1,800,000, a last run of 1,000,000 and now of 2,900,000, the gap of
        // 1,900,000 passes and now is saved as the new last run. A false result leaves the stored
        // time unchanged.
        currentTime = AppConfigUtil.getLong(BaseApplication.getContext(), "time_configure", "TIME_ERROR", 0) + new Date().getTime();
        if(currentTime - lastRunTime >= getIntervalMillis()){
            AppConfigUtil.putLong(BaseApplication.getContext(),"START_INTERVAL_TIME_CONFIG",getKeyName(),currentTime);
            return true;
        }

        return false;
    }

    public abstract long getIntervalMillis();

    public abstract String getKeyName();
}
