package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;
import com.jalvorix.mobao.android305.service.DaemonService;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.screenlocker.view.window.LockScreenAdPlayingView;
import com.jalvorix.stub.Ads;

import cn.ab.xz.util.LockScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import org.slf4j.LoggerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen: the daemon the launcher starts listens to the screen; screen off, then on, shows the lock-screen ad and logs it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    @Before
    public void newProcess() throws Exception {
        // The screen listener is made once a process, with the application of its time.
        Field instance = LockScreenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void undoConfig() {
        Ads.reset();
    }

    /** The launch to Home, then the daemon service it asks for, run as the system runs it. */
    static void startDaemon(AppRunner runner) throws Exception {
        HomeTest.home(runner);
        Intent daemon = shadowOf(runner.app()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), daemon.getComponent().getClassName());
        Robolectric.buildService(DaemonService.class, daemon).create().startCommand(0, 1);
    }

    /** A user whose ad label always picks a third-party screen ad; the ad config offers only WiNa's splash. */
    private static void thirdPartyAdUser() {
        HomeTest.logIn("13900001010");
        AdShowConfigModel.setZUserLabel("ZZZ");
        Ads.config("thirdPartyScreenOnAdDisplay", false);
        Ads.config("baiduScreenOnAdDisplay", false);
        Ads.config("winaScreenOnAdDisplay", true);
        Ads.config("screenOnSplashAdProportion", 1.0);
        Ads.config("screenOnBaiduSplashAdProportion", 0.0);
        Ads.config("screenOnWinaSplashAdProportion", 1.0);
    }

    private static void screen(AppRunner runner, String action) {
        runner.app().sendBroadcast(new Intent(action));
        runner.idle(100);
    }

    @Test
    public void screenOffThenOnShowsTheLockScreenAdUntilItsCountdownEnds() throws Exception {
        AppRunner runner = new AppRunner();
        thirdPartyAdUser();
        startDaemon(runner);
        screen(runner, Intent.ACTION_SCREEN_OFF);
        Intent page = runner.nextStarted();
        assertEquals(ThirdScreenOnAdActivity.class.getName(), page.getComponent().getClassName());
        Activity ad = runner.start(page);
        assertTrue(AppRunner.visibleTexts(ad).contains("跳过"));
        // The WiNa splash loads behind the lock: the ad server's splash ad, its impression told.
        for (int i = 0; i < 30 && Ads.impressions().isEmpty(); i++) {
            runner.idle(100);
        }
        assertEquals("s1", Ads.impressions().get(0));

        List<String> events = eventLog();
        screen(runner, Intent.ACTION_SCREEN_ON);
        // The show goes to the behaviour event log, built with the user and the ad.
        String userId = UserSecretInfoUtil.getUserId();
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("logId:showAdDuration,userId:" + userId)
            && e.contains("adId:7623_12345678901235")));
        TextView countdown = (TextView) ad.findViewById(R.id.screen_ad_countdown);
        assertEquals("3", countdown.getText().toString());
        runner.idle(1100);
        assertEquals("2", countdown.getText().toString());
        runner.idle(2100);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theScreenOnAdSwitchAndTheUsersAdRulesChooseTheAdPageTheLockWindowOrNothing() throws Exception {
        AppRunner runner = new AppRunner();
        thirdPartyAdUser();
        startDaemon(runner);
        // Switched off in Settings: no page.
        Activity settings = runner.start(new Intent(runner.app(), SettingActivity.class));
        settings.findViewById(R.id.setting_show_screen_on_ad).performClick();
        assertFalse(AdShowConfigModel.isShowLantavoAd());
        screen(runner, Intent.ACTION_SCREEN_OFF);
        assertNull(runner.nextStarted());
        assertNull(lockWindow(runner));
        // On again, with no third-party switch: the lock window with the app's own ads and the
        // clock, until the user unlocks.
        settings.findViewById(R.id.setting_show_screen_on_ad).performClick();
        AdShowConfigModel.setShowThirdScreenOnWinaAd(false);
        AdShowConfigModel.setShowThirdScreenOnGdtAd(false);
        AdShowConfigModel.setShowThirdScreenOnBaiduAd(false);
        String before = DateFormat.format("kk:mm", System.currentTimeMillis()).toString();
        screen(runner, Intent.ACTION_SCREEN_OFF);
        assertNull(runner.nextStarted());
        View window = lockWindow(runner);
        String time = ((TextView) window.findViewById(R.id.digitalClock1)).getText().toString();
        assertTrue(time, time.equals(before) || time.equals(DateFormat.format("kk:mm", System.currentTimeMillis()).toString()));
        screen(runner, Intent.ACTION_USER_PRESENT);
        assertNull(lockWindow(runner));
        // The ad policy turns the app's own ads off: nothing.
        AdShowConfigModel.setUserCanShowLantavoAdFromAdPolicy("NO_DISPLAY");
        screen(runner, Intent.ACTION_SCREEN_OFF);
        assertNull(lockWindow(runner));
        assertNull(runner.nextStarted());
    }

    /** The plain lines the behaviour event log writes from now on. */
    static List<String> eventLog() {
        List<String> lines = new ArrayList<>();
        Logger log = (Logger) LoggerFactory.getLogger("com.jalvorix.BehaviorStatistic.EventOrg");
        AppenderBase<ILoggingEvent> appender = new AppenderBase<ILoggingEvent>() {
            @Override
            protected void append(ILoggingEvent event) {
                lines.add(event.getFormattedMessage());
            }
        };
        appender.setContext(log.getLoggerContext());
        appender.start();
        log.addAppender(appender);
        return lines;
    }

    private static View lockWindow(AppRunner runner) {
        WindowManager windows = (WindowManager) runner.app().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof LockScreenAdPlayingView) {
                return view;
            }
        }
        return null;
    }
}
