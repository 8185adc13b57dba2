/*
 * Shows the current lock-screen ad bitmap at full screen, together with a clock, the bubble
 * animation and a call-to-action area whose label and image depend on the ad URL's clickType
 * parameter. A tap on the panel itself fades the ad frame out through the play manager and then
 * advances to the next ad. A tap on the activity or bubble area advances too, logs an event and
 * opens the click-through target chosen by clickType. Callers set the bitmap with setAdBitmap,
 * drive startAnimations and stopAnimations, and call release to cancel a running fade.
 */
package com.jalvorix.screenlocker.view.window;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.sdk.model.AdItem;

import cn.app.lock.common.AppInstallUtils;
import cn.app.lock.common.AppContext;
import cn.app.lock.common.LogKeys;
import cn.app.lock.common.EventLogger;
import cn.app.lock.common.AdManager;
import cn.app.lock.common.DeviceUtils;
import cn.app.lock.common.PackageUtils;
import cn.app.lock.common.ScreenUtils;
import cn.app.lock.common.StatisticsUtils;
import cn.app.lock.common.Logger;
import cn.app.lock.common.BrowserUtils;
import cn.ab.xz.util.UrlUtils;

import com.jalvorix.mobao.android305.presenter.activity.BrowserActivity;
import com.jalvorix.screenlocker.R;
import com.jalvorix.screenlocker.manager.lock.LockScreenAdPlayManager;
import com.jalvorix.mobao.android305.view.clock.CustomClock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockScreenAdPlayingView extends FrameLayout implements View.OnClickListener {

	private static String TAG = "LockScreeView";

	public AdImageView adImage;
	private RelativeLayout adFrameLayout;
	private RelativeLayout clickAreaLayout;
	private LinearLayout activityLayout;
	private CustomClock clock;
	private TextView activityMsgText;
	private Button saveImageButton;
	private Button diyImageButton;
	private Button downloadButton;
	private Button appButton;
	private ImageView activityImage;
	private ImageView bigBubbleImage;
	private RelativeLayout bubbleLayout;
	private ObjectAnimator fadeAnimator;
	private BubbleView bubbleView;
	private LockScreenAdPlayManager playManager;

	/**
	 * Set when a tap starts the fade and cleared by resetClicked or resetAndPlayNext, so repeated
	 * taps on the same ad start only one fade.
	 */
	private AtomicBoolean clicked = new AtomicBoolean(false);
	/**
	 * imageIndex is incremented before use, so the first ad shown gets the second image and later
	 * ads alternate between the two.
	 */
	int[] activityImages = new int[] { R.drawable.view_activity, R.drawable.view_activity2 };
	int imageIndex;

	/**
	 * playManager receives fade alpha values and handles advancing, so playNextAd and the fade
	 * depend on it being set here.
	 */
	public LockScreenAdPlayingView(Context context, LockScreenAdPlayManager playManager) {
		super(context);
		this.playManager = playManager;
		initViews(context);
	}

	public LockScreenAdPlayingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.window_lockscreen_ad_playing2, this);
		adImage = (AdImageView) findViewById(R.id.window_lockscreen_ad_image);
		adFrameLayout = (RelativeLayout) findViewById(R.id.window_lockscreen_ad_frame_layout);
		clickAreaLayout = (RelativeLayout) findViewById(R.id.window_click_area_rl);
		activityMsgText = (TextView) findViewById(R.id.window_view_activity_msg);
		activityLayout = (LinearLayout) findViewById(R.id.window_view_activity);
		bigBubbleImage = (ImageView) findViewById(R.id.window_big_bubble);
		activityLayout.setOnClickListener(this);
		activityImage = (ImageView) findViewById(R.id.window_view_activity_image);

		int[] widthHeightPx = ScreenUtils.getScreenSize(AppContext.getContext());
		Logger.log(TAG, "width==" + widthHeightPx[0] + "height==" + widthHeightPx[1]);

		clock = (CustomClock) findViewById(R.id.window_lockscreen_clock_fl);

		saveImageButton = (Button) findViewById(R.id.save_image);
		diyImageButton = (Button) findViewById(R.id.diy_image);
		downloadButton = (Button) findViewById(R.id.download);
		appButton = (Button) findViewById(R.id.window_app);
		if (Logger.DEBUG) {
			appButton.setVisibility(View.VISIBLE);
			appButton.setText(PackageUtils.getAppName(AppContext.getContext()));
		} else {
			appButton.setVisibility(View.GONE);
		}
		bubbleLayout = (RelativeLayout) findViewById(R.id.window_bubble_rl);
		bubbleLayout.setOnClickListener(this);

		// The bubble area is aligned to the parent's left or centred horizontally, as
		// DeviceUtils.shouldAlignLeft decides.
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) bubbleLayout.getLayoutParams();
		if (DeviceUtils.shouldAlignLeft()) {
			l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			l.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		bubbleLayout.setLayoutParams(l);
		bubbleView = (BubbleView) findViewById(R.id.window_bubble);
		saveImageButton.setOnClickListener(this);
		diyImageButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);

		Button shareButton = (Button) findViewById(R.id.window_share_bt);
		Button shareButtonRight = (Button) findViewById(R.id.window_share_bt_right);
		shareButtonRight.setOnClickListener(this);

		shareButton.setOnClickListener(this);
		// Registering on the root sends taps outside child click targets to onClick with view ==
		// this, which starts the fade.
		setOnClickListener(this);
	}

	/**
	 * A null bitmap changes nothing. Otherwise the image is sized to the screen, and the
	 * call-to-action area and both images are updated only when AdManager has a current ad.
	 */
	public void setAdBitmap(Bitmap bitmap) {
		if (bitmap != null) {

			int[] widthHeightPx = ScreenUtils.getScreenSize(AppContext.getContext());

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
			Logger.log(TAG, "width==" + widthHeightPx[0] + "height==" + widthHeightPx[1] + ":bitmap==" + bitmap.toString());
			layoutParams.width = widthHeightPx[0];
			layoutParams.height = widthHeightPx[1];
			adImage.setLayoutParams(layoutParams);

			AdItem adItem = AdManager.getCurrentAd();
			if (adItem != null) {
				String url = adItem.getMaterial().getClickThroughUrl();
				Log.d(TAG, "url==" + url);
				Map<String, String> params = UrlUtils.parseParams(url);
				// A click-through URL without query parameters has no clickType, so the
				// call-to-action area is hidden.
				if (params == null || params.isEmpty()) {
					clickAreaLayout.setVisibility(View.GONE);
				} else {
					String clickType = params.get("clickType");
					if (clickType != null) {
						clickAreaLayout.setVisibility(View.VISIBLE);
						// "1" gets the app bubble, "2"–"6" the activity bubble and "8" its own
						// bubble, each with a label; "7", any other value or a missing clickType
						// hides the area.
						switch (clickType) {
							case "1":
								activityMsgText.setText("点击下载");
								bigBubbleImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.big_bubble_app));
								break;

							case "2":
							case "3":
							case "4":
							case "5":
							case "6":
								activityMsgText.setText("查看详情");
								bigBubbleImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.big_bubble_activity));
								break;

							case "8":
								activityMsgText.setText("1元夺宝");
								bigBubbleImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.big_bubble_duobao));
								break;

							case "7":
							default:
								clickAreaLayout.setVisibility(View.GONE);
								break;
						}
					} else {
						clickAreaLayout.setVisibility(View.GONE);
					}
				}
				imageIndex ++;
				activityImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), activityImages[imageIndex % 2]));
				adImage.setImageBitmap(bitmap);
			}
		}
	}

	public void resetClicked() {
		clicked.set(false);
	}

	/**
	 * Records the ad being left with the manager before asking it to play the next one.
	 */
	public void playNextAd() {
		playManager.recordAd(AdManager.getCurrentAd());
		playManager.playNext();
	}
	
	public void clearImages() {
		adImage.setImageBitmap(null);
		activityImage.setImageBitmap(null);
	}
	
	private void resetAndPlayNext() {
		clicked.set(false);
		playNextAd();
	}

	public void startAnimations() {
		clock.startClock();
		bubbleView.restart();
	}

	public void stopAnimations() {
		Logger.log(TAG, "stopClock");
		clock.stopClock();
		// Errors from stopping the bubbles are only printed, so the clock has already stopped and
		// the caller continues.
		try {
			bubbleView.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks from the other registered views (save, diy, download, share) match neither branch
		// and do nothing here.
		if (view.getId() == R.id.window_view_activity || view.getId() == R.id.window_bubble_rl) {
			openClickThrough();
		} else if (view == this) {
			playClickFade();
		}
	}

	private void playClickFade() {
		Logger.log(TAG, "onClick" + clicked.get());
		if (!clicked.get()) {
			clicked.set(true);
			StatisticsUtils.onEvent("AdClicked");
			// Fades from 1 to 0 over 1 s, forwarding each value to playManager.setAdAlpha. When
			// the fade ends, resetAndPlayNext clears the flag and moves on.
			fadeAnimator = ObjectAnimator.ofFloat(adFrameLayout, "zhy", 1f, 0f).setDuration(1000);
			fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			fadeAnimator.start();
			fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float alpha = (Float) animation.getAnimatedValue();
					Logger.log(TAG, "alpha==" + alpha);
					playManager.setAdAlpha(alpha);
				}
			});
			fadeAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					Logger.log(TAG, "onClick" + clicked.get() + "end");
					resetAndPlayNext();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
		}
	}

	private void openClickThrough() {
		// Advances before reading the current ad. It returns without logging when there is no ad
		// or the URL has no query parameters.
		resetAndPlayNext();
		AdItem adItem = AdManager.getCurrentAd();
		if (adItem == null) return;

		String clickUrl = adItem.getMaterial().getClickThroughUrl();
		Logger.d("clickUrl==" + clickUrl);
		Map<String, String> paraMap = new LinkedHashMap<>();
		Map<String, String> map = UrlUtils.parseParams(clickUrl);
		if (map == null || map.isEmpty()) {
			return;
		}
		String type = map.get("clickType");

		LinkedHashMap params = new LinkedHashMap<>();
		params.put("userId", AppContext.getUserId());
		params.put("ScreenAdType", type);
		params.put("AdName", adItem.getName());
		params.put(LogKeys.AD_ID, adItem.getAdid());
		EventLogger.log("", "AdClickedSkipping", params);

		// Type "1" adds the app state and progress; "2" and "8" add nothing; all three then fall
		// through to the shared web-page launch below. "3" and "4" launch their own targets and
		// return, and any other type returns after logging.
		if (type != null) {
			switch (type) {
				case "1":
					String appId = map.get("appId");
					String packageName = map.get("packageName");
					// The first element of the returned array is sent as appState and the second
					// as progress.
					String[] state = AppInstallUtils.getAppState(AppContext.getContext(), appId, packageName);
					paraMap.put("appState", state[0]);
					paraMap.put("progress", state[1]);
					break;
				case "2":
				case "8":
					break;
				case "3":
					BrowserUtils.openUrl(AppContext.getContext(), clickUrl, "打开浏览器出错");
					return;
				case "4":
					// Uses the named activity when className is given, and falls back to the
					// package's launch intent when it is absent or the class cannot be loaded.
					String className = map.get("className");
					Intent launchIntent = AppContext.getApplication().getPackageManager()
							.getLaunchIntentForPackage(PackageUtils.getPackageName(AppContext.getContext()));
					if (className != null && !className.isEmpty()) {
						try {
							launchIntent = new Intent(AppContext.getContext(), Class
									.forName(className));
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							launchIntent = AppContext.getApplication().getPackageManager()
									.getLaunchIntentForPackage(PackageUtils.getPackageName(AppContext.getContext()));
						}
					}
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppContext.getContext().startActivity(launchIntent);
					return;
				default:
					return;
			}
			// userId is added only in the host package, while deviceId is always added; both go
			// onto the click-through URL, which is opened in the chosen browser activity with
			// FLAG_ACTIVITY_NEW_TASK, as required when starting from a non-activity context.
			if (PackageUtils.isHostPackage(PackageUtils.getPackageName(AppContext.getContext()))) {
				paraMap.put("userId", AppContext.getUserId());
			}
			paraMap.put("deviceId", ScreenUtils.getDeviceId(AppContext.getContext()));
			String targetUrl = UrlUtils.appendParams(clickUrl, paraMap);
			Bundle bundle = new Bundle();
			bundle.putString("WEB_VIEW_LOAD_URL", targetUrl);
			bundle.putString("WEB_VIEW_TITLE", adItem.getName());
			Intent intent = new Intent(AppContext.getContext(), getBrowserActivityClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("WebviewBundelName", bundle);
			AppContext.getContext().startActivity(intent);
		}
	}

	/**
	 * Defaults to BrowserActivity. In the host package it tries the package name plus
	 * ".presenter.activity.ScreenPageWebViewActivity", and if loading fails it keeps the default.
	 */
	private Class<?> getBrowserActivityClass() {
		Class<?> classz = BrowserActivity.class;
		String packageName = PackageUtils.getPackageName(AppContext.getContext());
		if (PackageUtils.isHostPackage(packageName)) {

			String name = packageName + ".presenter.activity.ScreenPageWebViewActivity";
			try {
				classz = Class.forName(name);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		Logger.log(TAG, "classz==" + classz.getName());
		return classz;
	}

	public void release() {
		// On Android, cancelling a running fade also calls its onAnimationEnd, which runs
		// resetAndPlayNext before the animations stop.
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
		}
		stopAnimations();
	}
}
