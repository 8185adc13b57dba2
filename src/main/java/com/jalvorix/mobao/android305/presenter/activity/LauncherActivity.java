/*
 * Chooses, once at creation, between a three-page first-run guide and a splash screen, based on
 * the stored SUCCESSFUL_LAUNCH flag. On the guide path it reports two first-run events, fills the
 * ViewPager and builds one indicator dot per page. On the splash path it shows the launcher image
 * and, on the first window focus, either plays one of three ad kinds in splashContainer or posts a
 * delayed launch runnable. The shared handler, the flags adFlowStarted, agreementClicked, adShown
 * and destroyed, and the static accessors at the end let the listener, runnable and handler
 * objects built with this activity read and drive its private state. onCreate must set
 * splashEnabled and the views before onWindowFocusChanged reads them.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.StatsAgent;
import cn.ab.xz.util.AdChannelStrategy;
import cn.ab.xz.util.PageViewTracker;
import cn.ab.xz.util.LauncherHandler;
import cn.ab.xz.util.LauncherRef;
import cn.ab.xz.util.LauncherClickListener;
import cn.ab.xz.util.LauncherPageListener;
import cn.ab.xz.util.LauncherStartRunnable;
import cn.ab.xz.util.LauncherCallbackRef;
import cn.ab.xz.util.BaiduSplashAdRunnable;
import cn.ab.xz.util.WiNaAdListener;
import cn.ab.xz.util.WiNaSplashAdRunnable;
import cn.ab.xz.util.LaunchSuccessClickListener;
import cn.ab.xz.util.DaemonStarter;
import cn.ab.xz.util.ShareImageHelper;
import cn.ab.xz.util.ChannelConfig;
import cn.ab.xz.util.RemoteDataLoader;
import cn.ab.xz.util.BaseDialog;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.InterstitialAd;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.ShareReportTask;

import com.wina.sdk.FullView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.dogsdk.DogEvent;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.UserAgreementActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class LauncherActivity extends Activity implements View.OnClickListener {

    /**
     * Preference key read in onCreate from the "configure" store with a default of false, so a
     * device with no stored value takes the guide path.
     */
    public static String SUCCESSFUL_LAUNCH = "SUCCESSFUL_LAUNCH";
    private ImageView launcherImage;
    private LinearLayout launcherLayout;
    private RelativeLayout launcherImageLayout;
    private ViewPager guideViewPager;
    private FrameLayout splashContainer;

    /**
     * Holds the decoded launcher bitmap; onDestroy drops this reference.
     */
    private Bitmap launchBitmap;
    /**
     * Written and read only through the static setCurrentPage and getCurrentPage accessors.
     */
    private int currentPage;
    /**
     * Its length fixes both the page count and the number of dots (three). instantiateItem gives a
     * click listener only to index 2, so that literal must follow any change to this array.
     */
    private int[] guideImages = new int[] { R.drawable.launcher_default,
            R.drawable.launcher_default, R.drawable.launcher_default };

    /**
     * Created on demand by setProgressVisible the first time it is asked to show.
     */
    private BaseDialog progressDialog;

    private PageViewTracker pageTracker;

    private LinearLayout userAgreementView;

    private InterstitialAd splashAd;

    private ImageView appstoreLogo;

    private LinearLayout adClickArea;
    private TextView skipText;
    private TextView countdownText;

    /**
     * Set to the current clock value when the ad step starts in onWindowFocusChanged.
     */
    private long time;

    /**
     * Guards onWindowFocusChanged so the ad or launch step is dispatched at most once per activity
     * instance.
     */
    private boolean adFlowStarted;

    /**
     * Set when the user opens the agreement; enterHome checks it so HomeActivity is not started
     * after the launcher has handed off to the agreement screen.
     */
    private boolean agreementClicked;
    /**
     * Set in onDestroy and exposed through isDestroyed, so delayed callbacks can tell the activity
     * is gone.
     */
    private boolean destroyed;

    private boolean splashEnabled;
    /**
     * Becomes true in finishAdPlay and is never reset here.
     */
    private boolean adShown = false;
    private String adAppId = "YOUR_AD_POS_ID";
    private boolean adSkipped;
    /**
     * Message code that finishAdPlay removes and then re-sends on the shared handler.
     */
    private int adMessageWhat = 1240;
    /**
     * Delay, in milliseconds, before the adMessageWhat message is delivered.
     */
    private long adDelayMillis = 1000;

    /**
     * 设置应用启动图片
     */
    private void setupLauncherImage() {
        launcherImage = (ImageView) findViewById(R.id.launcher_image);

        // The alternate store logo is set when the channel appears in either list; otherwise
        // appstoreLogo keeps what the layout gives it.
        boolean isChannelContains = false;
        String channel = Misc.getChannelValue();
        if (ChannelConfig.channels.contains(channel)) {
            isChannelContains = true;
        }
        if (ChannelConfig.unusedChannels.contains(channel)) {
            isChannelContains = true;
        }

        if (isChannelContains) {
            appstoreLogo.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.appstore_logo_pp));
        }

        // If decoding yields null, a plain red background takes the image's place.
        launchBitmap = ShareImageHelper.decodeScaledResource(
                R.drawable.launcher_default);
        if (launchBitmap != null) {
            launcherImage.setImageBitmap(launchBitmap);
        } else {
            launcherImage.setBackgroundColor(Color.RED);
        }
    }

    /**
     * 开屏广告展示方式
     */
    private void showSplashAdA() {
        // Shows the banner in splashContainer with a callback holding this activity. Separately, a
        // runnable is posted after 4000 ms, whatever the ad does.
        new BannerAd()
                .show(LauncherActivity.this,
                        splashContainer,
                        "YOUR_AD_PLACE_ID",
                        true,
                        new LauncherCallbackRef(this));
        // A new Handler rather than the shared field, so handler.removeMessages calls do not
        // cancel this runnable.
        new Handler().postDelayed(new BaiduSplashAdRunnable(this), 4000L);

    }

    /**
     * 开屏广告展示方式
     */
    private void showFullViewAd() {

        // Ad view with a 4000 ms duration; the countdown text starts at "4" to match it in
        // seconds.
        FullView adView = new FullView(this, new RemoteDataLoader(), "a10001", 4000L);
        countdownText.setText("4");
        adView.setAdListener(new WiNaAdListener(this));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashContainer.addView(adView, params);

        adView.show();
        // Like showSplashAdA, the follow-up runnable goes through its own Handler after the same
        // 4000 ms.
        new Handler().postDelayed(new WiNaSplashAdRunnable(this), 4000L);

    }

    /**
     * Marks the ad as shown, increments the stored launcher-ad play count, reveals the skip/click
     * area, and reschedules the adMessageWhat message 1000 ms out. Removing any pending copy first
     * keeps at most one queued, even if this runs twice.
     */
    private void finishAdPlay() {
        adShown = true;
        AdShowConfigModel.addLauncherAdPlayTimes();
        adClickArea.setVisibility(View.VISIBLE);
        handler.removeMessages(adMessageWhat);
        handler.sendEmptyMessageDelayed(adMessageWhat, adDelayMillis);
    }

    /**
     * Shows the ad in splashContainer for 4000 ms, with the countdown text set to "4" seconds to
     * match.
     */
    private void showSplashAdGdt() {
        // Created once and reused if this method is called again.
        if (splashAd == null) {
            splashAd = new InterstitialAd(this, "YOUR_APP_ID",
                    adAppId,
                    new LauncherRef(this));

        }
        countdownText.setText("4");
        splashAd.show(splashContainer, 4000);
    }

    /**
     * Does nothing once the agreement was clicked. Otherwise it starts the daemon service, opens
     * HomeActivity with the slide animation, and sends message 100 on the shared handler after
     * 1000 ms.
     */
    private void enterHome() {
        if (!agreementClicked) {
            DaemonStarter.startDaemonService(this);
            startHomeActivity(true);
            handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }

    /**
     * Sends two report tasks with the same customer id and different first-run event ids; each
     * gets its own parameter map.
     */
    private void reportFirstRunEvents() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
        params.put(DogEvent.EventIdKey, DogEvent.FirstRunEvent);
        new ShareReportTask(LauncherActivity.this, params, null).execute();
        Map<String, Object> secondParams = new HashMap<String, Object>();
        secondParams.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
        secondParams.put(DogEvent.EventIdKey, DogEvent.FirstRunEvent2);
        new ShareReportTask(LauncherActivity.this, secondParams, null).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.launcher_activity);
        // Reports creation by simple class name through BaseActivity's static logger.
        BaseActivity.logActivityCreate(this.getClass().getSimpleName());

        launcherImage = (ImageView) findViewById(R.id.launcher_image);
        launcherLayout = (LinearLayout) findViewById(R.id.launcherLL);
        launcherImageLayout = (RelativeLayout) findViewById(R.id.launcher_image_ll);
        guideViewPager = (ViewPager) findViewById(R.id.launcher_viewPager);
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        userAgreementView = (LinearLayout) findViewById(R.id.luancher_user_agreement);
        appstoreLogo = (ImageView) findViewById(R.id.appstore_logo);

        adClickArea = (LinearLayout) findViewById(R.id.screen_ad_click_area);
        skipText = (TextView) findViewById(R.id.screen_ad_skip);
        countdownText = (TextView) findViewById(R.id.screen_ad_countdown);
        skipText.setOnClickListener(new LauncherClickListener(this));
        adClickArea.setVisibility(View.GONE);

        userAgreementView.setOnClickListener(this);

        // Tracker bound to the current user id and access token; onResume and onPause bracket each
        // visible period with beginPage and endPage.
        pageTracker = new PageViewTracker(UserSecretInfoUtil.getUserId(),
                UserSecretInfoUtil.readAccessToken().getToken(), this.getClass()
                        .getSimpleName());

        splashEnabled = AppConfigUtil.getBoolean(
                BaseApplication.getContext(), "configure",
                SUCCESSFUL_LAUNCH, false);

        if (!splashEnabled) {
            // First-run events are reported only on the guide path, that is, while the launch flag
            // is still false.
            reportFirstRunEvents();
            guideViewPager.setVisibility(View.VISIBLE);
            guideViewPager.setAdapter(new GuidePagerAdapter());

            launcherImageLayout.setVisibility(View.GONE);
            launcherLayout.setVisibility(View.VISIBLE);
            // A value of 0 is fully transparent, so the launcher image shows no background behind
            // the guide.
            launcherImage.setBackgroundColor(0);

            // 设置导航监听
            guideViewPager.setOnPageChangeListener(new LauncherPageListener(this));
            // One dot per guide page, all with equal side margins. Only the first starts disabled,
            // which marks page 0 as current.
            for (int i = 0; i < guideImages.length; i++) {
                ImageView dotImage = new ImageView(BaseApplication.getContext());
                dotImage.setBackgroundResource(R.drawable.point_bg);

                if (i == 0) {
                    dotImage.setEnabled(false);
                } else {
                    dotImage.setEnabled(true);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(
                        R.dimen.margin_left_or_right);
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(
                        R.dimen.margin_left_or_right);
                dotImage.setLayoutParams(layoutParams);

                launcherLayout.addView(dotImage);
            }

        } else {
            // Splash path: the image layout replaces the pager and the dot row is hidden.
            guideViewPager.setVisibility(View.GONE);
            launcherImageLayout.setVisibility(View.VISIBLE);
            setupLauncherImage();

            launcherLayout.setVisibility(View.GONE);

            // When HomeActivity is already running, it is brought up without the transition
            // animation and this activity finishes straight away.
            if (HomeActivity.isHomeActivityRunning) {
                startHomeActivity(false);
                finish();
            }
        }
    }

    /**
     * Created during construction, before onCreate, so it is available to every callback. The
     * handler object receives this activity.
     */
    private Handler handler = new LauncherHandler(this);

    @Override
    protected void onDestroy() {
        // Hides any progress dialog, drops view and bitmap references, and raises the destroyed
        // flag that delayed callbacks can query through isDestroyed.
        super.onDestroy();

        setProgressVisible(false);

        launchBitmap = null;
        launcherImage = null;
        guideViewPager = null;
        destroyed = true;
        setContentView(R.layout.log_activity);
    }

    /**
     * Guide pager adapter; its private constructor means only the activity creates it.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        /**
         * Exposes the enclosing activity to objects handed this adapter, such as the last page's
         * click listener.
         */
        public final LauncherActivity activity = LauncherActivity.this;

        private GuidePagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added. The page view itself is the key object,
            // which is why isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new full-size ImageView per page, with its background taken from guideImages at
            // the same position.
            ImageView guideImage = new ImageView(LauncherActivity.this);
            guideImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            guideImage.setBackgroundResource(guideImages[position]);
            // Only the third and last page reacts to a tap; its listener gets the adapter and the
            // page view.
            if (position == 2) {
                guideImage.setOnClickListener(new LaunchSuccessClickListener(this, guideImage));
            }

            ViewGroup parent = (ViewGroup) guideImage.getParent();
            if (parent != null) {
                parent.removeView(guideImage);
            }

            guideImage.setBackgroundResource(guideImages[position]);
            container.addView(guideImage);

            return guideImage;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the tracking period that onResume opened, both in the page tracker and in
        // StatsAgent.
        pageTracker.endPage(this.getClass().getSimpleName());
        StatsAgent.onPageEnd("LauncherActivity");
        StatsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        pageTracker.beginPage();
        StatsAgent.onPageStart("LauncherActivity");
        StatsAgent.onResume(this);
    }

    /**
     * Hiding a dialog that was never created is a no-op. A show request creates it lazily, but
     * shows it only while the activity is not finishing; otherwise it is dismissed. For example,
     * true during finish creates the dialog and dismisses it at once.
     */
    public void setProgressVisible(boolean visible) {
        if (progressDialog != null || visible) {
            if (progressDialog == null) {
                View contentView = View.inflate(this, R.layout.common_progressbar, null);
                progressDialog = new BaseDialog(this, contentView);
            }

            if (visible && !isFinishing()) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Opens HomeActivity. The enter/exit animation is applied only when requested, so the
     * already-running fast path in onCreate switches without it.
     */
    public void startHomeActivity(boolean animation) {
        startActivity(new Intent(LauncherActivity.this, HomeActivity.class));
        if (animation)
            overridePendingTransition(R.anim.trans_next_enter, R.anim.trans_pre_exit);
    }

    /**
     * Runs the ad step only on the first gain of focus, not when the window regains focus. Types
     * 21, 22 and 24 pick an ad; any other value hides the container and starts the launch runnable
     * after 1000 ms.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            return;
        }
        if (!splashEnabled) {
            return;
        }
        if (adFlowStarted) {
            return;
        }
        // The flag is raised before dispatch, so focus returning while an ad is on screen cannot
        // start a second ad.
        adFlowStarted = true;

        time = System.currentTimeMillis();
        switch (AdChannelStrategy.getLauncherAdShowType()) {
            case 21:
                splashContainer.setVisibility(View.VISIBLE);
                showSplashAdGdt();
                break;
            case 22:
                splashContainer.setVisibility(View.VISIBLE);
                showSplashAdA();
                break;
            case 24:
                splashContainer.setVisibility(View.VISIBLE);
                showFullViewAd();
                break;
            default:
                splashContainer.setVisibility(View.GONE);
                // Uses the shared handler, unlike the ad paths that post on new Handler instances.
                handler.postDelayed(new LauncherStartRunnable(this), 1000);
                break;
        }

    }

    /**
     * Only the agreement view is handled. It raises agreementClicked first, then opens
     * UserAgreementActivity with the protocol URL and title bundled under "WebviewBundelName", and
     * finishes the launcher.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.luancher_user_agreement:
                agreementClicked = true;
                Intent intent;
                Bundle bundle = new Bundle();
                bundle.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getProtocolUrl());
                bundle.putString("WEB_VIEW_TITLE", getString(R.string.register_user_agreement_hint));

                intent = new Intent(BaseApplication.getContext(), UserAgreementActivity.class);
                intent.putExtra("WebviewBundelName", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_next_enter, R.anim.trans_pre_exit);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors that hand private fields and methods to objects holding a LauncherActivity
     * reference. setCurrentPage returns the page it stored.
     */
    public static int getAdMessageWhat(LauncherActivity host) {
        return host.adMessageWhat;
    }

    public static int setCurrentPage(LauncherActivity host, int page) {
        host.currentPage = page;
        return page;
    }

    public static boolean isDestroyed(LauncherActivity host) {
        return host.destroyed;
    }

    public static TextView getCountdownText(LauncherActivity host) {
        return host.countdownText;
    }

    public static long getAdDelayMillis(LauncherActivity host) {
        return host.adDelayMillis;
    }

    public static Handler getHandler(LauncherActivity host) {
        return host.handler;
    }

    public static void callEnterHome(LauncherActivity host) {
        host.enterHome();
    }

    public static LinearLayout getLauncherLayout(LauncherActivity host) {
        return host.launcherLayout;
    }

    public static int getCurrentPage(LauncherActivity host) {
        return host.currentPage;
    }

    public static boolean isAgreementClicked(LauncherActivity host) {
        return host.agreementClicked;
    }

    public static boolean isAdSkipped(LauncherActivity host) {
        return host.adSkipped;
    }

    public static void callFinishAdPlay(LauncherActivity host) {
        host.finishAdPlay();
    }

    public static boolean isAdShown(LauncherActivity host) {
    return host.adShown;
  }

}
