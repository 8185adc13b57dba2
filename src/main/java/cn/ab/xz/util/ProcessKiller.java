/*
 * Runnable that ends the app by killing its own process id when run; the held activity takes no
 * part in this.
 */
package cn.ab.xz.util;

import android.os.Process;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class ProcessKiller implements Runnable {

    final BaseActivity activity;

    public ProcessKiller(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }

}
