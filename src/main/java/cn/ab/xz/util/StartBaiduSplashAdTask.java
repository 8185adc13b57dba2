/*
 * Launches SplashAdActivity with the splash-ad flag extra set to true and an ad id extra.
 * StartSplashAdTask and StartSplashTask set that flag to false instead. Launch errors are printed
 * and swallowed, so the caller never sees them.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

public class StartBaiduSplashAdTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String splashId;

    public StartBaiduSplashAdTask(RefreshWebViewActivity.JsBridge owner, String splashId) {
        this.owner = owner;
        this.splashId = splashId;
    }

    @Override
    public void run() {

        LogUtil.debug("DevWebVieTag", "showSplashAdOnAndroid");
        try {
            // A null or empty id is replaced by a fixed default, so the id extra is always
            // present.
            String splashIdTemp = splashId;
            // fall back to the default splash ad id when none is given
            if (splashId == null || splashId.isEmpty()) {
                splashIdTemp = "YOUR_SPLASH_AD_ID";
            }
            Intent i = new Intent(BaseApplication.getContext(), SplashAdActivity.class);
            i.putExtra("SHOW_BAIDU_SPLASH_AD", true);
            i.putExtra("SHOW_BAIDU_SPLASH_AD_ID", splashIdTemp);
            owner.activity.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
