package com.jalvorix.screenlocker.manager.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import cn.ab.xz.util.LogUtil;
import cn.app.lock.common.AdManager;
import cn.app.lock.common.AppContext;
import cn.app.lock.common.EventLogger;
import cn.app.lock.common.LogKeys;

import com.ad.sdk.model.AdItem;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;
import com.jalvorix.screenlocker.view.window.LockScreenAdPlayingView;
import com.wangwang.screenlock.LockScreenState;

import java.util.LinkedHashMap;

/**
 * Receives the screen state that LockScreenManager broadcasts ("com.wangwang.screenlock.statechanged",
 * extra "State") and plays the lock-screen ads while the screen-on ad is switched on in Settings.
 * Screen off: a user picked for a third-party ad gets the ad page opened behind the lock, where it
 * loads; any other user whose ad policy allows the app's own ads gets the lock window (clock,
 * bubble and the ad queue's current ad). Screen on tells the ad page to show its ad; unlocking
 * takes the window away.
 */
public class LockScreenAdPlayManager extends BroadcastReceiver {

    private static final String TAG = "LockScreenAdPlayManagerTag";

    /** The lock window while it is shown. */
    private static LockScreenAdPlayingView playingView;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object state = intent.getSerializableExtra("State");
        LogUtil.debug(TAG, "state==" + state);
        if (state == LockScreenState.SCREEN_OFF) {
            if (!AdShowConfigModel.isShowLantavoAd()) {
                return;
            }
            if (AdShowConfigModel.canShowThirdScreenAd()) {
                Intent page = new Intent(context, ThirdScreenOnAdActivity.class);
                page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(page);
            } else if (AdShowConfigModel.userCanShowLantavoAd()) {
                showWindow();
            }
        } else if (state == LockScreenState.SCREEN_ON) {
            context.sendBroadcast(new Intent(ThirdScreenOnAdActivity.SHOW_THIRD_AD_ACTION));
        } else if (state == LockScreenState.USER_PRESENT) {
            removeWindow();
        }
    }

    private void showWindow() {
        if (playingView != null) {
            return;
        }
        playingView = new LockScreenAdPlayingView(AppContext.getContext(), this);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager().addView(playingView, params);
        playingView.startAnimations();
        playNext();
    }

    private void removeWindow() {
        if (playingView == null) {
            return;
        }
        playingView.release();
        windowManager().removeView(playingView);
        playingView = null;
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** Logs that the ad was played to its end or tapped away. */
    public void recordAd(AdItem ad) {
        if (ad == null) {
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", AppContext.getUserId());
        params.put(LogKeys.AD_ID, ad.getAdid());
        EventLogger.log("", "LockScreenAdPlay", params);
    }

    /** Shows the ad queue's current ad in the window; with none, the window keeps only the clock. */
    public void playNext() {
        if (playingView == null) {
            return;
        }
        playingView.resetClicked();
        if (AdManager.getCurrentAd() == null) {
            playingView.clearImages();
        }
    }

    /** The ad picture fades while a tap on the window takes it away. */
    public void setAdAlpha(float alpha) {
        if (playingView != null) {
            playingView.adImage.setAlpha(alpha);
        }
    }
}
