/*
 * Background thread that copies the log activity's database file and then its data directory into
 * cache targets. Any exception is printed and ends the run, which skips the later copy.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LogActivity;

public class LogCopyThread extends Thread {
    final LogActivity activity;

    public LogCopyThread(LogActivity logActivity) {
        this.activity = logActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        try {
            LogActivity.copyFile(activity.dbFile, activity.copiedDbFile);
            LogActivity.copy(activity.dataDir.getAbsolutePath(), activity.cacheLogFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
