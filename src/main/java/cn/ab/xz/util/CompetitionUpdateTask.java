/*
 * Timer observer that routes each notification to a private refresh step. It supplies rate-limit
 * settings of a 30-minute interval stored under its own key, and the default rate.
 */
package cn.ab.xz.util;

import com.jalvorix.util.timertask.RateEnum;

import java.util.Observable;

public class CompetitionUpdateTask extends RateLimitedTask implements TimerTaskObserver {
    public static boolean enabled = false;

    @Override
    public void update(Observable observable, Object data) {
        refreshCompetitionApps();
    }

    private void refreshCompetitionApps(){
    }

    @Override
    public long getIntervalMillis() {
        // 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes.
        return 30 * 60 * 1000;
    }

    @Override
    public String getKeyName() {
        return "UPDATE_COMPETITON_APP_TIME_KEY_NAME";
    }

    @Override
    public RateEnum getRate() {
        return RateEnum.DEFAULT;
    }
}
