/*
 * Holds a message from the web bridge and, when run, shows it through Misc.alert; the code that
 * posts it chooses the thread it runs on.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class AlertRunnable implements Runnable {
    final RefreshWebViewActivity.JsBridge activityHolder;
    final String text;

    public AlertRunnable(RefreshWebViewActivity.JsBridge jsBridge, String text) {
        this.activityHolder = jsBridge;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        Misc.alert(text);
    }
}
