/*
 * Shows a full-screen third-party ad over the lock screen with a countdown in seconds. onCreate
 * resets the shared adState, wires the views, registers a receiver for ACTION_SHOW_THIRD_AD and,
 * when the configured ad type is 1, starts loading the ad. A show broadcast shows at once if the
 * ad has loaded, defers to onAdLoaded while loading, and otherwise finishes; a broadcast whose
 * finish extra is true finishes at once. Showing starts a Handler countdown that lowers the
 * displayed number once per second and finishes the activity when it reaches zero. A load error
 * broadcasts ACTION_THIRD_AD_ERROR and finishes.
 */
package com.jalvorix.screenlocker.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.zc.AdConfig;
import cn.ab.xz.zc.AdViewOptions;
import cn.ab.xz.zc.AppContext;
import cn.ab.xz.zc.EventReporter;
import cn.ab.xz.zc.FullViewAdListener;
import cn.ab.xz.zc.Logger;
import cn.ab.xz.zc.StatisticsUtils;

import com.wina.sdk.FullView;
import com.wina.sdk.WiNaActivity;
import com.jalvorix.screenlocker.R;
import com.jalvorix.screenlocker.manager.lock.LockScreenAdPlayManager;
import com.jalvorix.screenlocker.view.window.BubbleView;

import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 广告Activity
 */
public class ThirdScreenOnAdActivity extends Activity {

    private final String TAG = "ThirdScreenOnAdTag";
    public static final String ACTION_SHOW_THIRD_AD = "com.lantavo.smartlocker.android.show.thrid_ad";
    public static String finishExtraKey = "finishi";

    private TextView countdownView;
    private TextView skipView;

    /**
     * 广告时长，单位毫秒，用于倒计时
     */
    private int adTimeout = 10000;
    private LinearLayout clickArea;

    /**
     * Checked by the handler so delayed countdown messages do nothing after onDestroy.
     */
    private boolean isDestroyed = false;

    /**
     * Message id for countdown ticks; countdownDelay below is the tick spacing in milliseconds.
     */
    private int countdownMessage = 1240;

    private long countdownDelay = 1000l;
    private BubbleView bubbleView;
    private RelativeLayout adContainer;
    private View bubbleContainer;
    private BroadcastReceiver showReceiver;

    public enum AdState {
        PRELOADING,//加载中
        LOAD_SUCCESS,//加载成功
        LOAD_FAILED,//加载失败
        NEED_SHOW;// 需要显示，但加载没有完成
    }

    /**
     * Static, so all instances share it. onCreate and onDestroy both reset it to PRELOADING, and a
     * show broadcast shows at once on LOAD_SUCCESS, or marks NEED_SHOW while the ad is loading.
     */
    public static AdState adState = AdState.PRELOADING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        Window window = getWindow();
        // Reset here so state left by an earlier instance cannot make this one show early.
        adState = AdState.PRELOADING;
        window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        setContentView(R.layout.interstitia_activity);
        clickArea = (LinearLayout) findViewById(R.id.screen_ad_click_area);
        skipView = (TextView) findViewById(R.id.screen_ad_skip);
        countdownView = (TextView) findViewById(R.id.screen_ad_countdown);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clickArea.setVisibility(View.GONE);
        adContainer = (RelativeLayout) findViewById(R.id.interstitialRL);
        // Alpha 200 of 255 leaves the container background slightly see-through.
        adContainer.getBackground().setAlpha(200);
        bubbleContainer = findViewById(R.id.bubble_container);
        bubbleView = (BubbleView) findViewById(R.id.window_bubble);
        bubbleView.restart();
        showReceiver = new ThirdScreenOnAdShowBroadcastReceiver();
        IntentFilter thirdShowFilter = new IntentFilter(ACTION_SHOW_THIRD_AD);
        registerReceiver(showReceiver, thirdShowFilter);
        // Only type 1 loads an ad; for any other type adState stays PRELOADING, and a show
        // broadcast then finishes the activity.
        switch (AdConfig.getThirdAdType()) {
            case 1: {
                // 展示 WiNa 广告
                loadWiNaSplashAd();
                break;
            }
        }
        // 统计上报
        LinkedHashMap<String, Object> adTypeMap = new LinkedHashMap<>();
        // The event is always reported as WiNa, whatever the configured type.
        adTypeMap.put("AdType", "WiNa");
        StatisticsUtils.onEvent("ThirdAdBeginShow", adTypeMap);
    }

    /**
     * 加载WiNa开屏广告
     */
    private void loadWiNaSplashAd() {
        Logger.info(TAG, "loadWiNaSplashAd");
        final FullView fullView = new FullView(this, new AdViewOptions(), AppContext.getAppKey(),
                "YOUR_WINA_AD_SLOT_ID", adTimeout);
        // The countdown starts at adTimeout / 1000, i.e. 10.
        countdownView.setText(adTimeout / 1000 + "");
        fullView.setAdListener(new FullViewAdListener() {
            @Override
            public void onError() {
                Logger.debug("loadWiNaSplashAd error,currentState==" + adState);
                sendBroadcast(new Intent(LockScreenAdPlayManager.ACTION_THIRD_AD_ERROR));
                ThirdScreenOnAdActivity.this.finish();
            }

            @Override
            public void onAdLoaded() {
                Logger.debug("loadWiNaSplashAd,currentState==" + adState);
                // NEED_SHOW is checked before the state is overwritten, so a show requested during
                // loading runs once here.
                if (adState == AdState.NEED_SHOW) {
                    startShowAd();
                }
                adState = AdState.LOAD_SUCCESS;
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onClick(String linkUrl) {
                startActivity(WiNaActivity.newIntent(ThirdScreenOnAdActivity.this, linkUrl, ""));
            }
        });
        // 广告本身不响应点击，点击气泡区域时再触发广告的点击
        fullView.setClickable(false);
        bubbleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView.performClick();
            }
        });
        // A tap on the container outside the bubble closes the activity.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Cleared first so the container holds only this ad view.
        adContainer.removeAllViews();
        adContainer.addView(fullView, layoutParams);
        fullView.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
    }

    public void reportShowAd(String adId) {
        String userId = AppContext.getUserId();
        Date date = new Date();
        Date date1 = new Date();
        LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("adId", adId);
        paramMap.put("beginShowDateTime", date);
        paramMap.put("endShowDateTime", date1);
        EventReporter.log(null, "showAdDuration", paramMap);
        Logger.verbose("xiaoming", "log:" + adId);
    }

    @SuppressWarnings("all")
    private void startShowAd() {
        Logger.info(TAG, "winaSplashAdShow");
        // Pending ticks are removed so a repeated show does not run two countdowns at once.
        handler.removeMessages(countdownMessage);
        handler.sendEmptyMessageDelayed(countdownMessage, countdownDelay);
        reportShowAd("7623_12345678901235");
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive while finishing or after destroy are dropped.
            if (isFinishing() || isDestroyed) {
                return;
            }
            if (msg.what == countdownMessage) {
                String timeString = countdownView.getText().toString();
                try {
                    // From "10" the text drops to 9 and the next tick is scheduled; from "1" the
                    // result is 0, so the activity finishes, about ten ticks after the start.
                    int number = Integer.parseInt(timeString) - 1;
                    if (number > 0) {
                        countdownView.setText(number + "");
                        handler.sendEmptyMessageDelayed(countdownMessage, countdownDelay);
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        isDestroyed = true;
        // The static state is reset so the next instance starts from PRELOADING.
        adState = AdState.PRELOADING;
        unregisterReceiver(showReceiver);
        bubbleView.stop();
    }

    /**
     * While the ad is still loading the show is deferred to onAdLoaded via NEED_SHOW; any other
     * state besides LOAD_SUCCESS closes the activity.
     */
    private void showAdIfLoaded() {
        if (adState == AdState.LOAD_SUCCESS) {
            // 需要显示
            startShowAd();
        } else if (adState == AdState.PRELOADING && AdConfig.getThirdAdType() == 1) {
            adState = AdState.NEED_SHOW;
        } else {
            Logger.info(TAG, "winaSplashAd没有加载成功");
            finish();
        }
    }

    public class ThirdScreenOnAdShowBroadcastReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // The finish extra defaults to false, so a plain show broadcast goes to
            // showAdIfLoaded.
            boolean isFinish = intent.getBooleanExtra(finishExtraKey, false);
            Logger.info(TAG, "ThirdScreenOnAdShowBroadcastReceiver_isFinish==" + isFinish);
            if (isFinish) {
                finish();
            } else {
                showAdIfLoaded();
            }
        }
    }
}
