/*
 * Launches SplashAdActivity with the splash-ad flag extra set to false. The id and load timeout
 * are added only when the caller supplied them. Launch errors are printed and swallowed.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

public class StartSplashAdTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String splashId;
    final int timeoutMillis;

    public StartSplashAdTask(RefreshWebViewActivity.JsBridge owner, String splashId, int timeoutMillis) {
        this.owner = owner;
        this.splashId = splashId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        try {
            Intent i = new Intent(BaseApplication.getContext(), SplashAdActivity.class);
            // A null or empty id leaves the extra out rather than sending an empty string.
            if (splashId != null && !splashId.isEmpty()) {
                i.putExtra("SPLASH_ID_EXTRA_NAME", splashId);
            }
            // Zero means no timeout was given; any other value, including a negative one, is
            // passed on unchanged.
            if (timeoutMillis != 0) {
                i.putExtra("LOAD_AD_TIMEOUT_EXTRA_NAME", timeoutMillis);
            }
            i.putExtra("SHOW_BAIDU_SPLASH_AD", false);
            owner.activity.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
