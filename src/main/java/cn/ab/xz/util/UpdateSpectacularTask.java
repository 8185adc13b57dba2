/*
 * Lazily created singleton that registers itself as a timer observer on start and unregisters on
 * stop. It supplies a 30-minute rate-limit interval under its own key and the default rate.
 */
package cn.ab.xz.util;

import com.jalvorix.util.timertask.RateEnum;
import com.jalvorix.util.timertask.TimerTaskUtils;

import java.util.Observable;

public class UpdateSpectacularTask extends RateLimitedTask implements TimerTaskObserver {

    private static UpdateSpectacularTask instance;

    /**
     * Instance flag, unlike LogUploadTask's static one. start checks it so the observer is added
     * only once until stop clears it.
     */
    boolean started;

    public static UpdateSpectacularTask getInstance(){
        if(instance == null){
            synchronized (UpdateSpectacularTask.class){
                if(instance == null){
                    instance = new UpdateSpectacularTask();
                }
            }
        }

        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    public void start(){
        if(!started){
            this.started = true;
            TimerTaskUtils.addObserver(this);
        }
    }

    public void stop(){
        this.started = false;
        TimerTaskUtils.removeObserver(this);
    }

    @Override
    public long getIntervalMillis() {
        // 60 * 30 * 1000 = 1,800,000 ms, the same 30 minutes as the other tasks.
        return 60*30*1000;
    }

    @Override
    public String getKeyName() {
        return "UPDATE_SPECTACULAR_KEY_TIME";
    }

    @Override
    public RateEnum getRate() {
        return RateEnum.DEFAULT;
    }
}
