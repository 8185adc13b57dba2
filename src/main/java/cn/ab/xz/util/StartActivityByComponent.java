/*
 * Builds an explicit intent from the page-supplied package and class names and launches it from
 * the bridge activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

/**
 * Starts an activity given by package and class name.
 */
public class StartActivityByComponent implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String className;
    final String packageName;

    public StartActivityByComponent(RefreshWebViewActivity.JsBridge bridge, String className, String packageName) {
        this.bridge = bridge;
        this.className = className;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        LogUtil.debug("DevWebVieTag", "startActivityOnAndroid==" +
                "className==" + className + "::packageName==" + packageName);
        android.content.Intent intent = new android.content.Intent();
        intent.setComponent(new android.content.ComponentName(packageName, className));

        try {
            bridge.activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            LogUtil.debug("DevWebVieTag", "startActivityOnAndroid failed::" + e);
        }
    }
}
