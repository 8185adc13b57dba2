/*
 * Launches SplashAdActivity with the splash-ad flag extra set to false and with neither an id nor
 * a timeout extra. It is the bare form of StartSplashAdTask, and receives no arguments beyond the
 * bridge. Launch errors are printed and swallowed, so the caller never sees them.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

public class StartSplashTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public StartSplashTask(RefreshWebViewActivity.JsBridge owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        LogUtil.debug("DevWebVieTag", "showSplashAdOnAndroid");
        try {
            Intent i = new Intent(BaseApplication.getContext(), SplashAdActivity.class);
            i.putExtra("SHOW_BAIDU_SPLASH_AD", false);
            owner.activity.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
