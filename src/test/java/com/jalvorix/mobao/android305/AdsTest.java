package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.download.entities.AppstoreAppInfo;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;
import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;
import com.jalvorix.stub.Ads;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.ab.xz.util.AdChannelStrategy;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.AppWallFragment;
import cn.ab.xz.util.ChannelUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash ads on their channels' stand-ins, the video ad screen, and the ad config's rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    @Before
    public void noHomeYet() {
        HomeActivity.isHomeActivityRunning = false;
    }

    @After
    public void serverAdsBack() {
        Ads.reset();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ad config as the app fetches it from the stand-in. */
    static void fetchConfig(String switchName) throws InterruptedException {
        Ads.config("baiduLauncherAdDisplay", false);
        Ads.config(switchName, true);
        AdShowConfigModel.fetchThirdAdConfig();
        // thirdPartyScreenOnAdDisplay defaults to true in the answer, false before it is stored.
        until(AdShowConfigModel::showThirdScreenOnGdtAd);
    }

    @Test
    public void theGdtLauncherSplashShowsTheServersAdThenGoesHomeAndGoesHomeWhenNoAdCame() throws Exception {
        AppRunner runner = new AppRunner();
        HomeTest.logIn("13800000321");
        AppConfigUtil.putBoolean(runner.app(), "configure", LauncherActivity.SUCCESSFUL_LAUNCH, true);
        fetchConfig("display");
        Activity launcher = runner.launch();
        View clickArea = launcher.findViewById(R.id.screen_ad_click_area);
        until(() -> clickArea.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("s1"), Ads.impressions());
        TextView countdown = (TextView) launcher.findViewById(R.id.screen_ad_countdown);
        assertEquals("4", countdown.getText().toString());
        later(1000);
        assertEquals("3", countdown.getText().toString());
        later(3100);
        assertEquals(HomeActivity.class.getName(), runner.nextStarted().getComponent().getClassName());

        // No splash ad on the ad server: the launcher still goes home when the ad's time is up.
        Ads.noAd("splash");
        AppRunner second = new AppRunner();
        Activity again = second.launch();
        later(4100);
        assertEquals(View.GONE, again.findViewById(R.id.screen_ad_click_area).getVisibility());
        assertEquals(HomeActivity.class.getName(), second.nextStarted().getComponent().getClassName());
    }

    static RefreshWebViewActivity.JsBridge webPage(AppRunner runner) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_VIEW_LOAD_URL", "http://test-a.example:8080/pages/home.html");
        Intent intent = new Intent(runner.app(), RefreshWebViewActivity.class).putExtra("WebviewBundelName", bundle);
        RefreshWebViewActivity page = (RefreshWebViewActivity) runner.start(intent);
        return (RefreshWebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("Callback");
    }

    @Test
    public void aWebPageOpensTheGdtOrBaiduSplashScreenWhichShowsTheAdForItsTimeThenCloses() throws Exception {
        AppRunner runner = new AppRunner();
        webPage(runner).showSplashAdOnAndroid("", 2000);
        Intent next = runner.nextStarted();
        assertEquals(SplashAdActivity.class.getName(), next.getComponent().getClassName());
        Activity splash = runner.start(next);
        ViewGroup container = (ViewGroup) splash.findViewById(R.id.splash_container);
        until(() -> Ads.impressions().size() == 1);
        assertTrue(((ViewGroup) container.getChildAt(0)).getChildAt(0).isShown());
        assertFalse(splash.isFinishing());
        later(2100);
        assertTrue(splash.isFinishing());
        // The Baidu splash: the screen's 3 s pass while its ad shows; it closes with the ad (5 s).
        webPage(runner).showBaiduSplashAdOnAndroid("");
        Activity baidu = runner.start(runner.nextStarted());
        until(() -> Ads.impressions().size() == 2);
        later(3100);
        assertFalse(baidu.isFinishing());
        later(2000);
        assertTrue(baidu.isFinishing());
    }

    @Test
    public void aWebPageOpensTheVideoAdScreenWherePlayingAndConfirmingAVideoCountsTheView() throws Exception {
        AppRunner runner = new AppRunner();
        HomeTest.logIn("13800000322");
        webPage(runner).startActivityOnAndroid(".presenter.activity.ad.VideoInterstitalAdsActivity");
        Activity video = runner.start(runner.nextStarted());
        assertTrue(video instanceof VideoInterstitalAdsActivity);
        TextView play = (TextView) video.findViewById(R.id.play_controller);
        TextView tips = (TextView) video.findViewById(R.id.progress_tips);
        until(play::isEnabled);
        assertEquals(VideoInterstitalAdsActivity.CLICK_TO_PLAY, play.getText().toString());
        // No video ad came: after 30 s the button is back.
        Ads.noAd(null);
        play.performClick();
        assertEquals("载入中...", play.getText().toString());
        later(30100);
        assertEquals(VideoInterstitalAdsActivity.CLICK_TO_PLAY, play.getText().toString());
        // The video ad plays over the screen, then the view is confirmed and counted by the server.
        Ads.reset();
        play.performClick();
        until(() -> Ads.impressions().size() == 1);
        later(15100);
        assertEquals(VideoInterstitalAdsActivity.CONFIRM_TO_HAVE_WATCHED, play.getText().toString());
        play.performClick();
        until(() -> tips.getText().toString().equals("今天您已观看了1次广告"));
        // The next video only after 30 minutes.
        assertFalse(play.isEnabled());
        assertTrue(play.getText().toString().startsWith("00:29:"));
    }

    @Test
    public void theFindAppPagesAdWallTabTheConfigWeighsListsTheStoresApps() throws Exception {
        AppRunner runner = new AppRunner();
        HomeTest.logIn("13800000324");
        // The config's tab weights: the store's category 3 hardly ever, the tab after it (the ad wall) else.
        Map<String, Object> tabs = new HashMap<>();
        tabs.put("3", 0.0001);
        tabs.put("1023", 1);
        Ads.config("tabProportion", tabs);
        fetchConfig("thirdPartyAppWallAdDisplay");
        webPage(runner).startActivityOnAndroid(".presenter.activity.user.FindAppActivity");
        Activity find = runner.start(runner.nextStarted());
        until(() -> wall(find) != null && wall(find).getCount() > 0);
        // The weights chose the ad wall's tab: it moved to the front.
        assertEquals(find.getString(R.string.find_add_title_name_other), FindAppActivity.getList((FindAppActivity) find).get(0));
        ListView wall = wall(find);
        assertEquals("记账本", ((AppstoreAppInfo) wall.getItemAtPosition(0)).getAppname());
    }

    /** The list of the Find App page's ad wall tab, once it is there. */
    static ListView wall(Activity find) {
        for (Fragment f : ((FragmentActivity) find).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppWallFragment && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    @Test
    public void adConfigAndLauncherChannelRules() throws Exception {
        HomeTest.logIn("13800000323");
        // A field the server does not hold keeps the app's default; one it holds is stored.
        Ads.config("launcherBaiduSplashAdProportion", 0.0);
        fetchConfig("display");
        assertEquals(0.3, AdShowConfigModel.getScreenOnSplashAdProportion(), 1e-9);
        assertEquals(3, AdShowConfigModel.getShowThirdAppWallGdtAdNumber());
        // Baidu on with weight 0 gives way to gdt's remainder (1 - 0 - 0).
        AdShowConfigModel.setShowThirdLauncherBaiduAd(true);
        assertEquals(21, AdChannelStrategy.getLauncherAdShowType());
        // Baidu and WiNa sharing everything: never gdt.
        AdShowConfigModel.setLauncherBaiduSplashAdProportion(0.5);
        AdShowConfigModel.setShowThirdLauncherWiNaAd(true);
        AdShowConfigModel.setLauncherWinaSplashAdProportion(0.5);
        for (int i = 0; i < 10; i++) {
            assertTrue(AdChannelStrategy.getLauncherAdShowType() != 21);
        }
        // Two ads shown the same day: no more that day.
        AdShowConfigModel.addLauncherAdPlayTimes();
        AdShowConfigModel.addLauncherAdPlayTimes();
        assertEquals(23, AdChannelStrategy.getLauncherAdShowType());
        // The own splash ad: hidden by default only on the "mi" channel; a stored choice wins.
        ChannelUtil.channel = "mi";
        try {
            assertFalse(AdShowConfigModel.isShowLantavoAd());
            AdShowConfigModel.setShowLantavoAd(true);
            assertTrue(AdShowConfigModel.isShowLantavoAd());
        } finally {
            ChannelUtil.channel = null;
        }
        // The ad policy turns the own ad off only with exactly NO_DISPLAY.
        AdShowConfigModel.setUserCanShowLantavoAdFromAdPolicy("no_display");
        assertTrue(AdShowConfigModel.userCanShowLantavoAd());
        AdShowConfigModel.setUserCanShowLantavoAdFromAdPolicy("NO_DISPLAY");
        assertFalse(AdShowConfigModel.userCanShowLantavoAd());
    }
}
