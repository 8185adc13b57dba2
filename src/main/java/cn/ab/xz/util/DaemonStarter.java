/*
 * Sends DaemonService a start intent with action "ACTION_REQUIRE_INIT_WORK"; startService creates
 * the service first if it is not already running.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;

import com.jalvorix.mobao.android305.service.DaemonService;

/**
 * 启动守护服务
 */
public class DaemonStarter {

    public static void startDaemonService(Context context) {
        Intent daemonIntent = new Intent(context, DaemonService.class);
        daemonIntent.setAction("ACTION_REQUIRE_INIT_WORK");
        context.startService(daemonIntent);
    }

}
