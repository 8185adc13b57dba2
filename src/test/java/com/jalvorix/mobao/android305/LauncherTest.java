/*
 * Robolectric tests drive the launcher through its two paths, chosen by the successful-launch flag
 * stored under "configure". Without the flag, the launcher shows a three-page guide with a dot
 * indicator, and the clickable last page opens Home and sets the flag. With the flag, the pager is
 * gone, the launcher image shows, and the app moves on to Home by itself. Another test follows the
 * agreement link. The last test lets Home fetch the ad config first, so that a later launch shows
 * the WiNa splash with its countdown, reported impression, click and skip. The finally block puts
 * the static channel back and resets Ads, so later tests do not inherit them.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.UserAgreementActivity;
import com.jalvorix.stub.Ads;
import com.wina.sdk.WiNaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.ChannelUtil;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: guide pages on the first launch, the launcher image later, then Home. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void standIn() throws Exception {
        // JUnit runs this once for the class, before any test, which is why the method is static.
        StandIn.up();
    }

    @Test
    public void firstLaunchShowsGuidePagesAndTheLastOneEntersHome() throws Exception {
        AppRunner runner = new AppRunner();
        Activity launcher = runner.launch();
        ViewPager pager = (ViewPager) launcher.findViewById(R.id.launcher_viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) launcher.findViewById(R.id.launcherLL);
        assertEquals(3, dots.getChildCount());
        // On page 0 the first dot is disabled and the second enabled, so a disabled dot marks the
        // current page.
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());

        pager.setCurrentItem(2);
        // The idle gives the page change time to reach the dot indicator before the dots are
        // checked.
        runner.idle(200);
        // After the move to page 2, the third dot is the disabled one and the first is enabled
        // again.
        assertTrue(!dots.getChildAt(2).isEnabled() && dots.getChildAt(0).isEnabled());
        View lastPage = null;
        // The last page is found as the child with a click listener, not by index, because a
        // ViewPager's child order need not follow adapter positions. If several children had
        // listeners, the last one found would win.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                lastPage = pager.getChildAt(i);
            }
        }
        assertNotNull(lastPage);
        lastPage.performClick();
        Intent next = runner.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // This is the same flag that the later-launch test writes ahead of time to skip the guide.
        assertTrue(AppConfigUtil.getBoolean(launcher, "configure",
            LauncherActivity.SUCCESSFUL_LAUNCH, false));
    }

    @Test
    public void theAgreementLinkOpensTheAgreement() throws Exception {
        AppRunner runner = new AppRunner();
        Activity launcher = runner.launch();
        launcher.findViewById(R.id.luancher_user_agreement).performClick();
        Intent next = runner.nextStarted();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        // Opening the agreement also finishes the launcher.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void laterLaunchShowsTheLauncherImageThenHome() throws Exception {
        AppRunner runner = new AppRunner();
        // Writing the flag before the launch makes the launcher take the returning-user path.
        AppConfigUtil.putBoolean(runner.app(), "configure", LauncherActivity.SUCCESSFUL_LAUNCH, true);
        Activity launcher = runner.launch();
        assertEquals(View.GONE, launcher.findViewById(R.id.launcher_viewPager).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_image_ll).getVisibility());
        // The launcher is not tapped; the test only follows where it goes on its own and expects
        // Home.
        Activity home = runner.follow(launcher, 3000);
        assertTrue(home instanceof HomeActivity);
    }

    @Test
    public void laterLaunchShowsTheStoreLogoAndTheSplashAdTheServersAdConfigChoosesThenHome() throws Exception {
        AppRunner runner = new AppRunner();
        // The static running flag is cleared here and again before the launch, so a value left by
        // an earlier screen does not steer Home or the launcher.
        HomeActivity.isHomeActivityRunning = false;
        HomeTest.logIn("13800000311");
        // The operators switch the launcher's WiNa splash on, alone; a store channel.
        Ads.config("winaLauncherAdDisplay", true);
        Ads.config("baiduLauncherAdDisplay", false);
        // A proportion of 1 gives WiNa the whole splash share, while the Baidu splash is switched
        // off.
        Ads.config("launcherWinaSplashAdProportion", 1);
        // A store channel is set so that the launcher's store logo gets a drawable, which the
        // assertion below checks.
        ChannelUtil.channel = "UChd";
        try {
            // Home fetches the ad config; the next launch chooses its splash ad from it.
            HomeTest.home(runner);
            // This polls at most 100 rounds of 20 ms for the model to report the WiNa launcher ad.
            // If it never does, the loop just ends and the later splash assertions fail instead.
            for (int i = 0; i < 100 && !AdShowConfigModel.showThirdLauncherWiNaAd(); i++) {
                runner.idle(20);
            }
            HomeActivity.isHomeActivityRunning = false;
            Activity launcher = runner.launch();
            assertNotNull(((ImageView) launcher.findViewById(R.id.appstore_logo)).getDrawable());
            ViewGroup splash = (ViewGroup) launcher.findViewById(R.id.splash_container);
            View clickArea = launcher.findViewById(R.id.screen_ad_click_area);
            // Real sleeps between drains of the main looper, up to 100 rounds of 20 ms, wait for
            // the ad's click area to appear.
            for (int i = 0; i < 100 && clickArea.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The ad server's splash ad shows, its impression reported, with the countdown.
            assertEquals(View.VISIBLE, splash.getVisibility());
            assertEquals(View.VISIBLE, clickArea.getVisibility());
            assertEquals(Arrays.asList("s1"), Ads.impressions());
            TextView countdown = (TextView) launcher.findViewById(R.id.screen_ad_countdown);
            // The countdown starts at "4", and one second of looper time later it reads "3", so it
            // ticks down once a second.
            assertEquals("4", countdown.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals("3", countdown.getText().toString());
            // A tap on the ad opens its click URL; the skip goes on to Home.
            ((ViewGroup) splash.getChildAt(0)).getChildAt(0).performClick();
            Intent click = runner.nextStarted();
            assertEquals(WiNaActivity.class.getName(), click.getComponent().getClassName());
            assertEquals("http://test-a.example:8080/ad/click?id=s1", click.getStringExtra("url"));
            // The skip button bypasses the rest of the countdown and starts Home.
            launcher.findViewById(R.id.screen_ad_skip).performClick();
            assertEquals(HomeActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        } finally {
            ChannelUtil.channel = null;
            Ads.reset();
        }
    }
}
