/*
 * Handles a tap on a carousel banner by dispatching on the entity's type string: share opens a
 * share dialog, ad and app open in-app web pages, ad_activity opens the activity list, browser
 * opens the system browser, and native_page_skipping starts an activity named by the URL. After
 * the branch, the click is logged with the entity's id, type and name, and unknown types are only
 * logged.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.entity.ActivitiesEntity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.CarouselPager;

import java.util.LinkedHashMap;
import java.util.Map;

public class BannerClickListener2 implements View.OnClickListener {

    final CarouselPager carousel;
    final ActivitiesEntity entity;
    final Context context;

    public BannerClickListener2(CarouselPager carousel, ActivitiesEntity entity, Context context) {
	this.carousel = carousel;
	this.entity = entity;
	this.context = context;
    }

    @Override
    public void onClick(View view) {
	if ("share".equals(entity.getType())) {// 直接分享

	    // Sharing needs a BaseActivity to host the dialog. Any other context returns here, which
	    // also skips the click logging at the end.
	    if (!(context instanceof BaseActivity)) {
		return;
	    }

	    BaseActivity activity = (BaseActivity) context;
	    new ShareDialog2(activity, "DEFAULT_TRANSACTION_ID",
		    null, null, null, null, null).show();
	} else if ("ad".equals(entity.getType())) { // 内嵌的web页
	    Bundle bundle = new Bundle();
	    // LinkedHashMap keeps these parameters in insertion order when they are appended to the
	    // banner URL, with requestSource fixed at "2".
	    LinkedHashMap<String, String> params = new LinkedHashMap<>();
	    params.put("userId", UserSecretInfoUtil.getUserId());
	    params.put("activityId", entity.getActivityId());
	    params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
	    params.put("requestSource", "2");
	    String webUrl = UrlUtil.appendParams(entity.getUrl(), params);
	    bundle.putString("WEB_VIEW_TITLE", entity.getName());
	    bundle.putString("WEB_VIEW_LOAD_URL", webUrl);
	    Intent intent = new Intent(context, MarketWebViewActivity.class);
	    intent.putExtra("WebviewBundelName", bundle);
	    context.startActivity(intent);
	} else if ("ad_activity".equals(entity.getType())) { // 活动列表
	    Intent intent = new Intent(context, ActivitiesActivity.class);
	    context.startActivity(intent);
	} else if ("browser".equals(entity.getType())) {// 使用系统浏览器
	    Misc.startSystemBrowser(BaseApplication.getContext(), entity.getUrl());
	} else if ("app".equals(entity.getType())) {// App下载
	    // The banner URL carries appId and packageName as query parameters. appState and progress
	    // are then appended to this same URL for the web page.
	    String baseUrl = entity.getUrl();
	    Map<String, String> map = UrlUtil.parseParams(baseUrl);
	    String appId = map.get("appId");
	    String packageName = map.get("packageName");
	    DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appId);
	    // appState starts at "0". A stored download task supplies its state and progress, and a
	    // missing downloaded file resets the state to "0" but keeps the progress. An installed
	    // package overrides everything with "4". Example: task state 3, progress 50, file gone and
	    // not installed gives appState 0, progress 50.
	    String appState = "0";
	    String progress = "0";
	    if (task != null) {
		appState = "" + task.state;
		progress = "" + task.progress;
		if(!AppHelper.isFileExists(task.url)) {
		    appState = "0";
		}
	    }
	    boolean isAppInstalled = AppHelper.isAppInstalled(packageName);
	    if (isAppInstalled) {
		appState = "4";
	    }
	    LogUtil.debug("CarouselPager", "AppState==" + appState + "::progress=" + progress);
	    Map<String, String> urlParas = new LinkedHashMap<String, String>();
	    urlParas.put("appState", appState);
	    urlParas.put("progress", progress);
	    String url = UrlUtil.appendParams(baseUrl, urlParas);

	    Bundle bundle = new Bundle();
	    bundle.putString("WEB_VIEW_LOAD_URL", url);
	    bundle.putString("WEB_VIEW_TITLE", entity.getName());
	    // The intent is built on the application context with FLAG_ACTIVITY_NEW_TASK but is
	    // started through the click's context.
	    Intent intent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("WebviewBundelName", bundle);
	    context.startActivity(intent);

	} else if ("spectacular".equals(entity.getType())) {
	    // 不处理
	} else if ("native_page_skipping".equals(entity.getType())) {
	    // The url field holds a fully qualified class name that is resolved by reflection. Any
	    // failure, such as an unknown class, is printed and swallowed, and the click is still
	    // logged below.
	    String className = entity.getUrl();
	    try {
		Class<?> classzz = Class.forName(className);
		Intent intent = new Intent(context, classzz);
		context.startActivity(intent);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	// Every path that does not return early reaches this point, including spectacular and
	// unrecognised types. The event name joins Home, the carousel type and PageBannerClick.
	LinkedHashMap<String, Object> umengMap = new LinkedHashMap<>();
	umengMap.put("ActivityId", entity.getActivityId());
	umengMap.put("BannerAdType", entity.getType());
	umengMap.put("ActivityName", entity.getName());
	Misc.basicLogInfo("Home" + carousel.type + "PageBannerClick", umengMap);
    }
}
