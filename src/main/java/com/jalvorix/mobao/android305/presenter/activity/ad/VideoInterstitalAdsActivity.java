/*
 * Reward screen where the user watches a video ad for coins, driven by a three-step
 * PlayController. onCreate makes sure the web-view bundle carries a load URL, wires the play
 * button and clicks it once, which fetches the user's watch record. Static setters let the
 * callback, timer and runnable classes apply the fetched count, call checkShowRecord, move the
 * controller and record show times. checkShowRecord enables playing after a 30-minute gap while
 * fewer than 32 shows were made today; playing preloads a Baidu ad under a 30-second load timeout,
 * and the CONFIR_TO_COMPLETE step uploads the show time split between the Baidu and GDT channels.
 */
package com.jalvorix.mobao.android305.presenter.activity.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.ab.xz.util.AdShowInfoCallback;
import cn.ab.xz.util.AdShowInfoModel;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.GdtAdHelper;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.UploadAdShowCallback;
import cn.ab.xz.util.VideoBannerCallback;
import cn.ab.xz.util.VideoCountdownTimer;
import cn.ab.xz.util.VideoInterstitialAdapter;
import cn.ab.xz.util.VideoTimeoutRunnable;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ad.newad.AdShowResultItem;
import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfoRequest;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.TextProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoInterstitalAdsActivity extends RefreshWebViewActivity
{
	public static final String CLICK_TO_PLAY = "看广告得金币";
	public static final String CONFIRM_TO_HAVE_WATCHED = "确认观看";
	public static final String LOAD_HISTORY_INFO = "看广告得金币";
	public static final String SPACE_ID = "1";

	/**
	 * One value serves as the Baidu load timeout, the cap on a measured show and the total seconds
	 * uploaded (30).
	 */
	public static final int MILLI_SECONDS_AD_SHOWING = 30000;
	/**
	 * Minimum gap between shows: 30 minutes.
	 */
	public static final long INTERVAL_MILLI_SECONDS_AD_PLAY = 1800000;

	/**
	 * Daily cap; getShowCount clamps frequency to it and checkShowRecord stops play once it is
	 * reached.
	 */
	public static final int MAX_SHOW_COUNT = 32;
	private TextView playButton;
	private TextProgressBar progressBar;
	private TextView progressTips;
	private CountDownTimer countDownTimer;
	private BannerAd baiduAd;
	private GdtAdHelper gdtAd;
	
	private Date showStartTime;
	private Date showEndTime;
	public enum PlayController {
		GET_AD_SHOW_INFO, CLICK_TO_PLAY, CONFIR_TO_COMPLETE
	}
	/**
	 * Starts at GET_AD_SHOW_INFO, so the first click, the one onCreate performs, fetches the watch
	 * record.
	 */
	private PlayController playController = PlayController.GET_AD_SHOW_INFO;

	private Handler mHandler = new Handler();

	private int frequency = 0;


	/**
	 * Must run before a new timeout is posted, or the stale task would still fire later.
	 */
	private void cancelTimeout(){
		if(timeoutRunnable != null) {
			mHandler.removeCallbacks(timeoutRunnable);
		}
	}
	@Override
	protected int getLayoutResId()
	{		
		return R.layout.activity_video_interstital_ads;
	}

	public void increaseFrequency(){
		frequency++;
	}

	/**
	 * A record from an earlier day resets frequency to 0, and counts over 32 are clamped, e.g. 40
	 * gives 32; both changes are written back to the field.
	 */
	public int getShowCount(Date showTime) {
		if(!DateUtil.isToday(showTime)) {
			frequency = 0;
		}
		if(frequency > MAX_SHOW_COUNT) {
			frequency = MAX_SHOW_COUNT;
		}
		return frequency;
	}

	private Runnable timeoutRunnable; // 广告加载超时任务
	private void loadBaiduRewardAd() {
		setPlayButtonState(false, false, "载入中...");
		cancelTimeout();
		// The earlier timeout was cancelled just above, so at most one is pending; it is posted
		// before preload so it fires even if the load never reports back.
		timeoutRunnable = new VideoTimeoutRunnable(VideoInterstitalAdsActivity.this);
		if(baiduAd==null) {baiduAd = new BannerAd(this, "YOUR_BAIDU_VIDEO_AD_ID", new VideoBannerCallback(VideoInterstitalAdsActivity.this));}
		mHandler.postDelayed(timeoutRunnable, MILLI_SECONDS_AD_SHOWING);
		baiduAd.preload();		
	}	

	private void loadAdShowInfo() {
		setPlayButtonState(false, false, "加载中...");
		// The "--" hint stays until a record arrives.
		updateProgress(0, "--");
		AdShowInfoModel.fetchAdShowInfo(this, SPACE_ID, new AdShowInfoCallback(this));
	}

	private void uploadAdShowInfo() {
		// Nothing is uploaded before a show start has been recorded.
		if(showStartTime != null) {
			setLoadingVisible(true);
			playButton.setEnabled(false);
			Date localShowStartTime = showStartTime;
			// Times are shifted to server time before any offsets are added.
			Date serverShowStartTime = Misc.localToServerDate(showStartTime);
			Date serverShowEndTime = null;
			// The measured length is used only when an end exists and is at most 30 s; otherwise
			// 30 s is assumed. E.g. 12000 ms from start to end gives a Baidu item of 12 s and a
			// GDT item of 18 s, while a missing end gives 30 s and 0 s.
			if(showEndTime != null &&  Math.abs(showEndTime.getTime() - showStartTime.getTime()) <= MILLI_SECONDS_AD_SHOWING) {
				serverShowEndTime = new Date(serverShowStartTime.getTime() + Math.abs(showEndTime.getTime() - showStartTime.getTime()));
			}else {
				serverShowEndTime = new Date(serverShowStartTime.getTime() + MILLI_SECONDS_AD_SHOWING);
			}
			// The GDT item begins where the Baidu item ends and runs to the server start plus 30 s.
			Date gdtShowStartTime = serverShowEndTime;
			Date gdtShowEndTime = new Date(serverShowStartTime.getTime() + MILLI_SECONDS_AD_SHOWING );
			UploadAdShowInfoRequest request = new UploadAdShowInfoRequest();
			request.setSpaceId(SPACE_ID);
			request.setAdShowAllSecond(MILLI_SECONDS_AD_SHOWING/1000);
			List<AdShowResultItem> items = new ArrayList<AdShowResultItem>();
			AdShowResultItem item = new AdShowResultItem();
			item.setAdChannel("baidu");
			// Whole seconds, truncated by the integer division.
			item.setShowSecond((int)((gdtShowStartTime.getTime() - serverShowStartTime.getTime())/1000));
			item.setBeginTime(DateUtil.formatDateTimeSecond(serverShowStartTime));
			item.setEndTime(DateUtil.formatDateTimeSecond(serverShowEndTime));
			
			items.add(item);
			AdShowResultItem gdtItem = new AdShowResultItem();
			gdtItem.setAdChannel("gdt");
			gdtItem.setShowSecond((int)((gdtShowEndTime.getTime() - gdtShowStartTime.getTime())/1000));
			gdtItem.setBeginTime(DateUtil.formatDateTimeSecond(gdtShowStartTime));
			gdtItem.setEndTime(DateUtil.formatDateTimeSecond(gdtShowEndTime));
			items.add(gdtItem);
			request.setAdShowResult(items);
			AdShowInfoModel.uploadAdShowInfo(this, request, new UploadAdShowCallback(VideoInterstitalAdsActivity.this));
		}
	}
	

	@Override
	public void onClick(View v)
	{

		// The play button is matched by identity and the back button by id; anything else goes to
		// the web-view base class.
		if(v == playButton) {
			onPlayClicked(v);
		} else if(v.getId()==R.id.go_back) {
			finish();
		} else{
			super.onClick(v);
		}
	}

	private void setPlayButtonState(boolean enable, boolean clickable,
			String text) {
		playButton.setEnabled(enable);
		playButton.setClickable(clickable);
		playButton.setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//设置网页的URL
		Intent intent = getIntent();
		// A load URL is put into the intent's bundle before super.onCreate, falling back to the
		// help page when the caller gave none.
		Bundle bundle = intent.getBundleExtra("WebviewBundelName");
		if(bundle==null){
			bundle=new Bundle();
		}
		if(bundle.getString("WEB_VIEW_LOAD_URL")==null){
			bundle.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getHelpUrl());
			intent.putExtra("WebviewBundelName", bundle);
		}
		super.onCreate(savedInstanceState);
		findViewById(R.id.go_back).setOnClickListener(this);
		this.setHeaderVisible(false);
		playButton = (TextView)this.findViewById(R.id.play_controller);
		playButton.setOnClickListener(this);
		progressBar = (TextProgressBar)findViewById(R.id.txt_progress);
		progressTips = (TextView)findViewById(R.id.progress_tips);
		gdtAd = new GdtAdHelper(this, "YOUR_GDT_APP_ID", "YOUR_GDT_VIDEO_POS_ID", new VideoInterstitialAdapter(this));
		setPlayButtonState(true, true, "看广告得金币");
		updateProgress(0, "--");
		// Simulates a tap, so the screen fetches its record at once through onPlayClicked.
		playButton.performClick();
	}

	private void applyFrequency(int frequency) {
		this.frequency = frequency;
	}

	private void checkShowRecord(Date showTime) {
		int showCount = getShowCount(showTime);
		// The bar and the hint both show the clamped count.
		updateProgress(showCount, showCount+"");
		Date now = new Date();
		long diff = now.getTime() - showTime.getTime();
		// Below the cap, play opens once more than 30 min have passed since the last show;
		// otherwise a timer counts down the rest each second, e.g. 10 min after a show it runs for
		// 1200000 ms. At the cap the button is disabled.
		if(showCount < MAX_SHOW_COUNT) {
			if(diff  > INTERVAL_MILLI_SECONDS_AD_PLAY ) {
				playController = PlayController.CLICK_TO_PLAY;
				setPlayButtonState(true, true, LOAD_HISTORY_INFO);
			}else {
				playButton.setEnabled(false);
				countDownTimer = new VideoCountdownTimer(this, INTERVAL_MILLI_SECONDS_AD_PLAY - diff, 1000);
				countDownTimer.start();
			}
		}else {
			setPlayButtonState(false, false, "您已达到最大观看数");
		}
	}

	/**
	 * Hours are always 00 and minutes are not wrapped, so 75 gives 00:01:15 and 3725 gives
	 * 00:62:05.
	 */
	public static String getHHmmssFormat(long seconds) {
		String time = "00";
		long minute = seconds/60;
		if(minute < 10) {
			time = time + ":" + "0" + minute;
		}else {
			time = time  +  ":" + minute;
		}
		long second = seconds%60;
		if(second < 10) {
			time = time + ":" + "0" + second;
		} else {
			time = time + ":" + second;
		}
		return time;
	}

	private void updateProgress(int currentProgress, String progressHint) {
		progressBar.setProgress(currentProgress);
		// The hint is placed in HTML so the count is drawn in orange.
		progressTips.setText(Html.fromHtml(String.format("今天您已观看了<font color=\"#ff901f\">%s</font>次广告", progressHint)));
	}


	private void onPlayClicked(View v) {

		// Without a network the click only alerts, and the controller state is kept.
		if(!NetworkUtil.isNetworkAvailable()) {
			Misc.alert(this, "网络不可用");
			return;
		}
		if(playController == PlayController.GET_AD_SHOW_INFO) {
			loadAdShowInfo();
		}
		else if (playController == PlayController.CLICK_TO_PLAY) {
			loadBaiduRewardAd();

		}
		else if (playController == PlayController.CONFIR_TO_COMPLETE) {
			uploadAdShowInfo();
		}
	}

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, VideoInterstitalAdsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("WEB_VIEW_TITLE",context.getString(R.string.act_rules));
		bundle.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getHelpUrl());
		intent.putExtra("WebviewBundelName", bundle);
		return intent;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The countdown timer and the load timeout are stopped so neither runs after the activity
		// is destroyed.
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		cancelTimeout();
		if(baiduAd != null) {
			baiduAd.destroy();
		}
		
		if(gdtAd != null) {
			gdtAd.release();
		}
	}

	public static PlayController setPlayController(
			VideoInterstitalAdsActivity activity, PlayController controller) {
		activity.playController = controller;
		return controller;
	}

	public static void setFrequency(VideoInterstitalAdsActivity activity,
			int frequency) {
		activity.applyFrequency(frequency);
	}

	public static void checkShowRecord(VideoInterstitalAdsActivity activity,
			Date showTime) {
		activity.checkShowRecord(showTime);

	}

	public static void setPlayButtonState(VideoInterstitalAdsActivity activity,
			boolean enable, boolean clickable, String text) {
		activity.setPlayButtonState(enable, clickable, text);
	}

	/**
	 * The video ad's callbacks: it started (the load timeout ends) and it ended.
	 */
	public static void setShowStartTime(VideoInterstitalAdsActivity activity, Date showStartTime) {
		activity.cancelTimeout();
		activity.showStartTime = showStartTime;
	}

	public static void setShowEndTime(VideoInterstitalAdsActivity activity, Date showEndTime) {
		activity.showEndTime = showEndTime;
	}

}
