/*
 * Any failure, from resolving the name to starting the activity, is caught and printed, so a bad
 * name from the page starts nothing.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

/**
 * Starts the activity whose class is resolved from the name passed by the web page.
 */
public class StartActivityByClass implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String className;

    public StartActivityByClass(RefreshWebViewActivity.JsBridge bridge, String className) {
        this.bridge = bridge;
        this.className = className;
    }

    @Override
    public void run() {
        try {
            LogUtil.debug("DevWebVieTag", "startActivtyOnAnroid===" + this.className);
            String newClassName = ClassNameResolver.resolveClassName(BaseApplication.getContext(), className);
            // Class.forName throws ClassNotFoundException when the resolved name matches no class.
            // The intent is built on the application context but started from the bridge activity.
            Intent intent = new Intent(BaseApplication.getContext(), Class.forName(newClassName));
            bridge.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
