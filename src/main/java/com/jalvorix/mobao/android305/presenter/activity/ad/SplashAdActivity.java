/*
 * Full-screen splash screen that shows one opening ad from either GDT or Baidu. onCreate reads the
 * GDT slot id, the display time, the Baidu switch and the Baidu ad id from intent extras, fills in
 * defaults and only then calls super.onCreate. initView puts the chosen ad into splash_container:
 * the GDT path hands the container and display time to GdtAdHelper, while the Baidu path shows a
 * BannerAd and posts its own finish task after the display time. Back and Home key events are
 * consumed, and adShown is kept for outside callers through setAdShown and isAdShown.
 */
package com.jalvorix.mobao.android305.presenter.activity.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.GdtAdHelper;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.SplashAdAdapter;
import cn.ab.xz.util.SplashAdDelegate;
import cn.ab.xz.util.SplashFinishRunnable;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class SplashAdActivity extends BaseActivity {
    public static final String SPLASH_ID_EXTRA_NAME = "SPLASH_ID_EXTRA_NAME";
    public static final String LOAD_AD_TIMEOUT_EXTRA_NAME = "LOAD_AD_TIMEOUT_EXTRA_NAME";
    public static final String SHOW_BAIDU_SPLASH_AD_EXTRA_NAME = "SHOW_BAIDU_SPLASH_AD";
    public static final String BAIDU_SPLASH_AD_ID_EXTRA_NAME = "SHOW_BAIDU_SPLASH_AD_ID";

    private ViewGroup splashContainer;
    private String splashPosId;
    private String baiduSplashAdId;
    private GdtAdHelper splashAd;
    private int showTime;
    private boolean adShown;
    /**
     * Static, so every instance shares it; each onCreate overwrites it from its own intent, and it
     * is false when the extra is missing.
     */
    public static boolean showBaiduSplashAd = false;
    private Handler handler = new Handler();

    public static boolean isAdShown(SplashAdActivity splashAdActivity) {
        return splashAdActivity.adShown;
    }

    /** The Baidu splash came up: the screen then stays until the ad closes. */
    public static void setAdShown(SplashAdActivity splashAdActivity) {
        splashAdActivity.adShown = true;
    }

    @Override
    protected void initView() {
        this.setHeaderVisible(false);
        this.setBackButtonVisible(true);

        this.setSettingButtonVisible(false);

        splashContainer = (ViewGroup)findViewById(R.id.splash_container);

        LogUtil.debug("SplashAdActivityTAG","initView---splashPosID=="+splashPosId+":showTime=="+showTime);

        if (SplashAdActivity.showBaiduSplashAd) {
            showBaiduSplashAdOnAndroid(baiduSplashAdId);
        } else {
            splashAd = new GdtAdHelper(this, "YOUR_GDT_APP_ID", splashPosId, new SplashAdAdapter(this));
            splashAd.show(splashContainer, showTime);
        }



    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Any exception while reading the intent is swallowed, and the fields keep their defaults
        // for the checks below.
        try {
            this.splashPosId = getIntent().getStringExtra(SPLASH_ID_EXTRA_NAME);

            this.showTime = getIntent().getIntExtra(LOAD_AD_TIMEOUT_EXTRA_NAME,3000);


            SplashAdActivity.showBaiduSplashAd = getIntent().getBooleanExtra(SplashAdActivity.SHOW_BAIDU_SPLASH_AD_EXTRA_NAME, false);
            this.baiduSplashAdId = getIntent().getStringExtra(SplashAdActivity.BAIDU_SPLASH_AD_ID_EXTRA_NAME);

        } catch (Exception e) {
        }

        // A missing or empty GDT slot id falls back to the default slot.
        if (splashPosId == null || splashPosId.isEmpty()) {
            splashPosId = "YOUR_GDT_SPLASH_POS_ID"; // 闪屏的默认广告位ID
        }

        // getIntExtra gives 3000 only when the extra is absent; an explicit 0, or a failed read,
        // also becomes 3000 here, while any other value is kept.
        if (showTime == 0) {
            showTime = 3000;
        }

        LogUtil.debug("SplashAdActivityTAG","splashPosID=="+splashPosId+":showTime=="+showTime);
        // Runs last so every field above is set before anything the base class does during
        // creation.
        super.onCreate(savedInstanceState);
    }

    /**
     * 禁用back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys handled instead of passing them to the superclass
        // handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;

        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    public void showBaiduSplashAdOnAndroid(String adid) {

        // A null or empty id falls back to the default Baidu splash id.
        if (adid == null || adid.isEmpty()) {
            adid = "YOUR_BAIDU_SPLASH_AD_ID";
        }


        BannerAd banner = new BannerAd();
        banner.show(this, splashContainer, adid, true, new SplashAdDelegate(this));

        // The SplashFinishRunnable is posted to run showTime ms later (3000 by default),
        // independent of the banner's delegate callbacks.
        handler.postDelayed(new SplashFinishRunnable(SplashAdActivity.this), showTime);
    }

}
