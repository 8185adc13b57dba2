package com.jalvorix.BehaviorStatistic.builder;

import android.os.Build;

/**
 * Operating system attributes for log headers: its name and release version.
 */
public class System {

    public static String getName() {
        return "Android";
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
