/*
 * Keeps daily counters and per-tab values in the "DayOperationConfig" preference group.
 * isTodayFirstLauncher resets the launcher ad play count on a new day and always stores the launch
 * time. shouldPlayLauncherAd calls it, so every check also counts as a launch.
 * addLauncherAdPlayTimes must run after an ad plays so the daily cap can take effect.
 * incrementEnterTimes counts the entries made on the same day.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.Date;

public class DayOperationUtils {
    //启动广告每天每个广告播放次数
    public static int maxLauncherAdPlayTimes = 2;

    public static void addLauncherAdPlayTimes(){
        // With nothing stored, the count starts at 0, so the first played ad stores 1.
        int playTimes = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig","StartLauncherPlayTimes",0) + 1;
        LogUtil.debug("DayOperationUtilsTag","addLauncherAdPlayTimes=="+playTimes);
        AppConfigUtil.put(BaseApplication.getContext(),"DayOperationConfig","StartLauncherPlayTimes",playTimes);
    }

    public static int getScrollPosition(int currentTab){
        // Each tab has its own key; for example tab 2 reads "CurrentScrollPosition2", and the
        // default is 0.
        String key = "CurrentScrollPosition"+currentTab;
        int position = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig",key,0);
        LogUtil.debug("DayOperationUtilsTag", "get" + "   position==" + position);
        return position;
    }

    public static int incrementEnterTimes(){
        Date current = new Date();
        long lastEnterTime = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig","LastEnterFindAppTime",0L);
        int times = 0;
        // With no stored time the default 0 is the epoch, which is never today, so the count
        // starts again; for a third entry on the same day the stored 2 becomes 3.
        if(DateUtil.isSameDay(current,new Date(lastEnterTime))){
            times = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig","EnterTimesKey",0);
        }
        times++;
        AppConfigUtil.put(BaseApplication.getContext(),"DayOperationConfig","LastEnterFindAppTime",current.getTime());
        AppConfigUtil.put(BaseApplication.getContext(),"DayOperationConfig","EnterTimesKey",times);
        LogUtil.debug("DayOperationUtilsTag", "times==" + times);
        return times;
    }

    public static boolean isTodayFirstLauncher(){
        Date current = new Date();
        long lastLauncherTime = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig","StartLauncherTime",0L);
        boolean isSameDay = DateUtil.isSameDay(current,new Date(lastLauncherTime));
        if(!isSameDay){//如果不是同一天，则清理启动广告播放的次数
            AppConfigUtil.put(BaseApplication.getContext(),"DayOperationConfig","StartLauncherPlayTimes",0);
        }
        // The launch time is written on every call, so a second call on the same day returns
        // false.
        AppConfigUtil.put(BaseApplication.getContext(),"DayOperationConfig","StartLauncherTime",current.getTime());
        LogUtil.debug("DayOperationUtilsTag","isTodayFirstTimeStartLauncher=="+!isSameDay);
        return !isSameDay;
    }

    public static boolean shouldPlayLauncherAd(){
        boolean should = false;
        // On a later launch the same day, a stored count of 1 is below the cap of 2 and the ad
        // plays; a count of 2 blocks it.
        if(!isTodayFirstLauncher()){//不是当天第一次启动
            int launcherAdPlayTimes = AppConfigUtil.get(BaseApplication.getContext(),"DayOperationConfig","StartLauncherPlayTimes",0);
            LogUtil.debug("DayOperationUtilsTag","launcherAdPlayTimes=="+launcherAdPlayTimes);
            if(launcherAdPlayTimes < maxLauncherAdPlayTimes){
                should = true;
            }
        }else{//当天第一次
            should = true;
        }
        return should;
    }
}
