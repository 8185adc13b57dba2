package com.jalvorix.mobao.android305.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ab.xz.util.LockScreenManager;
import cn.ab.xz.util.LogUploadTask;
import cn.ab.xz.util.PackNullLogManager;

/**
 * Long-running background service. Asked for its init work (DaemonStarter), it starts the log
 * upload and empty-log tasks on the timer ticks and the screen state listening; the timer alarm
 * starts it again when the process was gone.
 */
public class DaemonService extends Service {

    private static final String ACTION_REQUIRE_INIT_WORK = "ACTION_REQUIRE_INIT_WORK";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_REQUIRE_INIT_WORK.equals(intent.getAction())) {
            LogUploadTask.getInstance().start();
            PackNullLogManager.getInstance();
            LockScreenManager.getInstance(getApplicationContext()).startListening();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUploadTask.getInstance().stop();
        LockScreenManager.getInstance(getApplicationContext()).stopListening();
        super.onDestroy();
    }
}
