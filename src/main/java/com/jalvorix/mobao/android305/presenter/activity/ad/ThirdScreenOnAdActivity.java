/*
 * Lock-screen ad activity that shows one third-party ad picked by AdChannelStrategy's show type:
 * GDT interstitial (11), Baidu interstitial (12), GDT splash (13), Baidu banner (14) or Wina full
 * view (15); any other type finishes it at once. onCreate preloads the ad for types 11, 12 and 15
 * and registers a receiver for SHOW_THIRD_AD_ACTION, and each broadcast then shows the ad for the
 * same stored type. The GDT interstitial, Baidu interstitial, Baidu banner and first Wina show
 * each post a runnable to run showDuration ms later, and the Wina path also runs a countdown
 * through a handler ticking once a second. Static accessors expose private state to the listener,
 * runnable and handler classes, and onDestroy releases every ad object and the receiver.
 */
package com.jalvorix.mobao.android305.presenter.activity.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.AdChannelStrategy;
import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.GdtAdHelper;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.RemoteDataLoader;
import cn.ab.xz.util.StatisticsHelper;
import cn.ab.xz.util.ThirdScreenAdCallback;
import cn.ab.xz.util.ThirdScreenAdDelegate;
import cn.ab.xz.util.ThirdScreenAdapter;
import cn.ab.xz.util.ThirdScreenBaiduInterstitialCallback;
import cn.ab.xz.util.ThirdScreenBaiduTimeoutRunnable;
import cn.ab.xz.util.ThirdScreenCloseListener;
import cn.ab.xz.util.ThirdScreenCountdownHandler;
import cn.ab.xz.util.ThirdScreenFinishRunnable;
import cn.ab.xz.util.ThirdScreenGdtTimeoutRunnable;
import cn.ab.xz.util.ThirdScreenWinaAdListener;
import cn.ab.xz.util.ThirdScreenWinaTimeoutRunnable;

import com.wina.sdk.FullView;
import com.jalvorix.BehaviorStatistic.LogLevel;
import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThirdScreenOnAdActivity extends Activity {
	private  final String TAG = "ThirdScreenOnAdTag";	
	/**
	 * Action the receiver listens for; onReceive reads nothing else from the intent, so the sender
	 * need supply only this action.
	 */
	public static final String SHOW_THIRD_AD_ACTION = "com.lantavo.smartlocker.android.show.thrid_ad";
	/**
	 * Display time in ms shared by every delayed task, the Wina countdown label (3000/1000 gives
	 * 3) and the end time reported in reportAdShow.
	 */
	private int showDuration = 3000;
	private BroadcastReceiver showAdReceiver;
	private  LinearLayout clickArea;
	private  TextView skipView;
	private  TextView countdownView;
	private boolean destroyed = false;
	private RelativeLayout adContainer;
	private GdtAdHelper splashAd;
    private GdtAdHelper gdtAd;
    private BannerAd baiduBannerAd;
    private BannerAd baiduInterstitialAd;
    private boolean gdtAdShowing = false;
    private boolean baiduInterstitialShowing = false;
    private boolean adShown = false;
    private boolean winaSplashAdShowing = false;
    /**
     * Assigned only in onCreate and reused by the receiver, so the preload and the later show use
     * the same ad type.
     */
    private int showType;
    class ShowAdReceiver extends BroadcastReceiver
    {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			LogUtil.debug(TAG, "onReceive:showType=="+showType);
			switch (showType) {
			case 11:
				showGdtInterstitialAd();
				break;
			case 12:
				showBaiduInterstitialAd();
				break;
			case 13:
				showGdtSplashAd();
				break;
			case 14:
				showBaiduBannerAd();
				break;
			case 15:
				showWinaSplashAd();
				break;
			default:
				finish();
				break;
			}
		}
    	
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtil.debug(TAG, "onCreate");
		// Adds FLAG_SHOW_WHEN_LOCKED, the flag that lets the window appear over the keyguard,
		// straight to the window's attributes before the content is set.
		getWindow().getAttributes().flags|=WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		setContentView(R.layout.interstitia_activity);
		
		clickArea=(LinearLayout) findViewById(R.id.screen_ad_click_area);
		skipView=(TextView) findViewById(R.id.screen_ad_skip);
		countdownView=(TextView) findViewById(R.id.screen_ad_countdown);
		skipView.setOnClickListener(new ThirdScreenCloseListener(this));
		// The skip and countdown area stays hidden until startWinaCountdown makes it visible.
		clickArea.setVisibility(View.GONE);
		adContainer = (RelativeLayout) findViewById(R.id.interstitialRL);
		// Alpha 200 of 255 leaves the container background partly see-through.
		adContainer.getBackground().setAlpha(200);
		showType = AdChannelStrategy.getScreenOnAdShowType();
		switch (showType) {
		case 11:
			loadGdtInterstitialAd();
			break;
		case 12:
			loadBaiduInterstitialAd();
			break;
		// Types 13 and 14 load nothing here; their ads are created only when the broadcast
		// arrives.
		case 13:
			break;
		case 14:
			break;
		case 15:
			loadWinaSplashAd(false);
			break;
		// finish() does not return from onCreate, so the receiver below is still registered and
		// the unregister in onDestroy stays balanced.
		default:
			finish();
			break;
		}
		LogUtil.debug(TAG, "showType=="+showType);
		
		showAdReceiver = new ShowAdReceiver();
		IntentFilter filter = new IntentFilter(SHOW_THIRD_AD_ACTION);
		registerReceiver(showAdReceiver, filter);
	}

	private void loadGdtInterstitialAd()
    {
		LogUtil.debug(TAG, "loadGdtInterstitialAd");
    	// The helper is created once and reused; each call requests a fresh load.
    	if(gdtAd==null){gdtAd= new GdtAdHelper(this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID", new ThirdScreenAdapter(this));}
    	gdtAd.loadAd();
    }
    
    public void loadBaiduInterstitialAd()
    {
    	if(baiduInterstitialAd==null){baiduInterstitialAd = new BannerAd(this, "YOUR_BAIDU_INTERSTITIAL_AD_ID", new ThirdScreenBaiduInterstitialCallback(this));}
    	baiduInterstitialAd.preload();
    }
   
	private void loadWinaSplashAd(boolean isShow){
		LogUtil.debug(TAG, "loadWiNaSplashAd");	
		// A new FullView is built on every call, sized to showDuration.
		FullView fullView = new FullView(this, new RemoteDataLoader(),"YOUR_WINA_AD_ID",showDuration);
		countdownView.setText(""+showDuration/1000);
		// isShow tells the listener whether this load comes from the broadcast (true) or from the
		// onCreate preload (false).
		fullView.setAdListener(new ThirdScreenWinaAdListener(this,isShow));
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Clearing first keeps a single FullView in the container when the ad is loaded again.
		adContainer.removeAllViews();
		adContainer.addView(fullView, lp);
		fullView.show();
		
	}
    
    private void showGdtInterstitialAd()
    {
        // While gdtAdShowing is set a broadcast does nothing; otherwise the ad is loaded again and
        // a timeout task is posted for showDuration ms later.
        if(!gdtAdShowing){
        	loadGdtInterstitialAd();
        	new Handler().postDelayed(new ThirdScreenGdtTimeoutRunnable(this), showDuration);
        }
    }
    
    private void showWinaSplashAd(){
    	LogUtil.debug(TAG, "showWinaSplashAd:winaSplashAdIsShowing=="+winaSplashAdShowing);
    	// If the listener has already marked the Wina ad as showing, only the countdown starts;
    	// otherwise the ad is reloaded with isShow true and a timeout is posted.
    	if(!winaSplashAdShowing){
    		loadWinaSplashAd(true);
    		new Handler().postDelayed(new ThirdScreenWinaTimeoutRunnable(this), showDuration);
    	}else{
    		startWinaCountdown();
    	}
    }
    
    private void showBaiduInterstitialAd()
    {
        if(!baiduInterstitialShowing){
        	loadBaiduInterstitialAd();
        	new Handler().postDelayed(new ThirdScreenBaiduTimeoutRunnable(this), showDuration);
        }
    }

    private void showBaiduBannerAd()
    {
    	// The banner object is kept, but show runs again on every broadcast, and each call posts
    	// another finish task.
    	if(baiduBannerAd==null){baiduBannerAd = new BannerAd();}
    	baiduBannerAd.show(this, adContainer, "YOUR_BAIDU_SPLASH_AD_ID", true, new ThirdScreenAdCallback(this));
        
        new Handler().postDelayed(new ThirdScreenFinishRunnable(ThirdScreenOnAdActivity.this), showDuration);
    }

    private void showGdtSplashAd()
    {
    	// Only the first broadcast creates and shows the GDT splash; later ones find splashAd set
    	// and do nothing.
    	if(splashAd==null)
    	{
    		splashAd = new GdtAdHelper(this, "YOUR_GDT_APP_ID", "YOUR_GDT_SCREEN_ON_SPLASH_POS_ID", new ThirdScreenAdDelegate(this));
    		splashAd.show(adContainer, showDuration);
    	}
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// While gdtAdShowing is set, touches never reach the views: a touch shows the loaded GDT
		// ad and finishes the activity.
		if (gdtAdShowing)
		{
			   if (gdtAd != null) {
		            gdtAd.showAd();
		            finish();
		        }
			return true;
		}else
		{
			return super.dispatchTouchEvent(ev);
		}
	}
	
	public static boolean isDestroyed(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.destroyed;
	}

	/**
	 * Returns the value just stored, so a caller can set and read the flag in one call.
	 */
	public static boolean setWinaSplashAdShowing(ThirdScreenOnAdActivity thirdScreenOnAdActivity,boolean showing) {
		thirdScreenOnAdActivity.winaSplashAdShowing=showing;
		return thirdScreenOnAdActivity.winaSplashAdShowing;
	}

	/**
	 * Delay between countdown ticks, and the message code that marks those ticks on the handler;
	 * other classes read both through the static getters.
	 */
	private long countdownInterval = 1000;
    private int countdownMessage = 1240;
	public static int getCountdownMessage(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.countdownMessage;
	}
    private Handler handler = new ThirdScreenCountdownHandler(this);
	public static TextView getCountdownView(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.countdownView;
	}
	public static long getCountdownInterval(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.countdownInterval;
	}

	public static Handler getHandler(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.handler;
	}

	public static boolean isAdShown(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.adShown;
	}

	private void startWinaCountdown() {
		LogUtil.debug(TAG, "winaSplashAdShow");
		clickArea.setVisibility(View.VISIBLE);		
		// Dropping pending ticks first means a repeated call restarts the countdown instead of
		// running two at once.
		handler.removeMessages(countdownMessage);
		handler.sendEmptyMessageDelayed(countdownMessage, countdownInterval);
		// Each countdown start is reported as one ad display under a fixed id.
		reportAdShow("7623_12345678901235");
		
	}
	
   public static void startWinaCountdownFrom(ThirdScreenOnAdActivity thirdScreenOnAdActivity){
    	thirdScreenOnAdActivity.startWinaCountdown();
    	
    }

	
	public static boolean isGdtAdShowing(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.gdtAdShowing;
	}
	
	public static boolean isBaiduInterstitialShowing(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.baiduInterstitialShowing;
	}

	public static boolean isWinaSplashAdShowing(ThirdScreenOnAdActivity thirdScreenOnAdActivity) {
		return thirdScreenOnAdActivity.winaSplashAdShowing;
	}
	
	/**
	 * Reports one display to two sinks: the event logger gets Date objects plus the user id and
	 * access token in a LinkedHashMap, so keys keep insertion order, while StatisticsHelper gets
	 * text only. The end is now plus showDuration rather than a measured end, so the duration sent
	 * is always showDuration, e.g. "3000".
	 */
	public void reportAdShow(String adIdStr) {
		
		String userId = UserSecretInfoUtil.getUserId();
		String accessToken = UserSecretInfoUtil.readAccessToken().getToken();
	
		String beginShowDateTime = new Date().toLocaleString();
		Date begin_show_date = new Date();
		Date end_show_date = new Date(begin_show_date.getTime() + showDuration);
		
		// 上报展示时长
		Object userObj = userId;
		Object accessTokenObj = accessToken;
		Object extAdIdObj = adIdStr;
		Object beginShowDateTimeObj = begin_show_date;
		Object endShowDateTimeObj = end_show_date;
		LinkedHashMap<String, Object> extendProperties = new LinkedHashMap<String, Object>();
		extendProperties.put("userId", userObj);
		extendProperties.put("token", accessTokenObj);
		extendProperties.put("adId", extAdIdObj);
		extendProperties.put("beginShowDateTime", beginShowDateTimeObj);
		extendProperties.put("endShowDateTime", endShowDateTimeObj);

		LantavoLogContext.getEventLogger().log(
				LogLevel.INFO,
				"",
				"showAdDuration",extendProperties);
		
		LogUtil.error("tester", "log:"+adIdStr);

		Map<String, String> playLog = new HashMap<String, String>();
		playLog.put("userId", userId);
		playLog.put("adId", adIdStr);
		playLog.put("beginShowDateTime", beginShowDateTime);
		playLog.put("endShowDateTime", end_show_date.toLocaleString());
		playLog.put("duration", ""+(end_show_date.getTime() - begin_show_date.getTime()));
		StatisticsHelper.logEvent("ThirdScreenAdDisplay",playLog);
		LogUtil.debug("LockScreenAdPlayLog",playLog.toString());
		
	}
		
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LogUtil.debug(TAG, "onDestroy");
		destroyed = true;
		// Null checks cover the ad objects this show type never created.
		if(gdtAd!=null){gdtAd.release();}
		if(splashAd!=null){splashAd.release();}
		if(baiduBannerAd!=null){baiduBannerAd.destroy();}
		if(baiduInterstitialAd!=null){baiduInterstitialAd.destroy();}
		// Matches the registration that onCreate performs on every path.
		unregisterReceiver(showAdReceiver);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		LogUtil.debug(TAG, "onStart");
	}
	
	
}
