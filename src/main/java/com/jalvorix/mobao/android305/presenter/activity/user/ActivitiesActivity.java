/*
 * Shows the user's activities in a pull-to-refresh list, fetched through ShareActivityManager with
 * an ActivitiesDataCallback bound to this activity. An interstitial ad is set up only when the
 * third-party app wall flag is on. The list items, the info object and the adapter live in static
 * fields filled through static setters. That lets static code such as onFinished mark an entry as
 * joined, refresh the adapter and re-cache the info without an instance. onDestroy clears the
 * shared list and nulls all three statics, so destroying any instance wipes what the others share.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.view.View;

import cn.ab.xz.util.ActivitiesDataCallback;
import cn.ab.xz.util.ActivitiesListener;
import cn.ab.xz.util.ActivitiesRefreshListener;
import cn.ab.xz.util.ActivityListAdapter;
import cn.ab.xz.util.InterstitialAd;
import cn.ab.xz.util.NativeAd;
import cn.ab.xz.util.ShareActivityManager;
import cn.ab.xz.util.StatLogger;
import cn.ab.xz.util.StatisticsHelper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UserActivitiesEntityInfo;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesActivity extends BaseActivity {

  private PullToRefreshListView refreshListView; // 下拉刷新组件
  private NativeAd nativeAd;
  private InterstitialAd interstitialAd;
  /**
   * Static and shared by every instance. onDestroy clears this same list object, so any other
   * holder of the reference sees it emptied.
   */
  private static List<Object> activityItems; // listView的数据源
  private static UserActivitiesEntityInfo userActivitiesInfo;
  private static ActivityListAdapter activityAdapter;
  /**
   * Static limit exposed through getMaxCount; this class never reads it itself.
   */
  private static int maxCount = 3;
  /**
   * Timeout in the ad library's units, applied each time loadInterstitialAd runs.
   */
  private int adTimeout = 10;
  private int pageIndex = 1;


  /**
   * 加载插屏广告
   */
  private void loadInterstitialAd() {
    // Created once per activity; later calls only apply the timeout again.
    if (interstitialAd == null) {
      interstitialAd = new InterstitialAd(ActivitiesActivity.this, "YOUR_APP_ID", "YOUR_AD_POSITION_ID",
          new ActivitiesListener(this));
    }
    interstitialAd.setTimeout(adTimeout);
  }


  /**
   * 统计
   */
  private void logPageView() {
    // The same user id is logged twice under the event name ActivityList: once through StatLogger
    // with an ordered Object-valued map, and once through StatisticsHelper with a String-valued
    // map.
    Map<String, Object> eventIds = new LinkedHashMap<String, Object>();
    eventIds.put("userId", UserSecretInfoUtil.getUserId());
    StatLogger.log("", "ActivityList", eventIds);
    Map<String, String> eventIds2 = new HashMap<String, String>();
    eventIds2.put("userId", UserSecretInfoUtil.getUserId());
    StatisticsHelper.logEvent("ActivityList", eventIds2);
  }

  public static int getMaxCount() {
    return maxCount;
  }

  public static ActivityListAdapter getActivityAdapter() {
    return activityAdapter;
  }

  public static ActivityListAdapter setActivityAdapter(ActivityListAdapter adapter) {
    ActivitiesActivity.activityAdapter = adapter;
    return adapter;
  }

  public static PullToRefreshListView getRefreshListView(ActivitiesActivity activity) {
    return activity.refreshListView;
  }

  public static NativeAd getNativeAd(ActivitiesActivity activity) {
    return activity.nativeAd;
  }

  public static UserActivitiesEntityInfo setUserActivitiesInfo(UserActivitiesEntityInfo info) {
    ActivitiesActivity.userActivitiesInfo = info;
    return info;
  }


  /**
   * Any exception in this block is swallowed, including one from get on a missing list or a
   * position past the end, so the call just stops without any report.
   */
  public static void onFinished(int position) {
    // 修改数据
    try {
      Object o = activityItems.get(position);
      if (o instanceof UserActivityEntity) {
        UserActivityEntity ent = (UserActivityEntity) o;
        if (activityItems != null && activityItems.size() > position) {
          // Only UserActivityEntity rows are changed, since the list holds plain Objects; rows of
          // other types are left alone.
          ent.setUserJoin(UserActivityEntity.HAS_PARTICIPATING);
          if (activityAdapter != null) {
            activityAdapter.notifyDataSetChanged();
          }
          // The cache is written from userActivitiesInfo, not from activityItems, and that field
          // may still be null if setUserActivitiesInfo has not been called.
          ShareActivityManager.cacheUserActivities(BaseApplication.getContext(),
              userActivitiesInfo);
        }
      }
    } catch (Exception e) {
    }
  }

  public static List setActivityItems(List items) {
    ActivitiesActivity.activityItems = items;
    return items;
  }

  public static List getActivityItems() {
    return activityItems;
  }


  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setSettingButtonVisible(false);
    setHeaderTitleRes(R.string.activity);

    refreshListView = (PullToRefreshListView) findViewById(R.id.lv_activity);
    // The proxy is taken for both ends (true, true), so pulling from the top or the bottom shows
    // the same three labels.
    refreshListView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
    refreshListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
    refreshListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
    refreshListView.setOnRefreshListener(new ActivitiesRefreshListener(this));

    refreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // The first load passes true and runs before the page view is logged and before any ad setup.
    loadActivities(true);
    logPageView();
    // 加载广告
    if (AdShowConfigModel.getShowThirdAppWallGdtAd()) {
      loadInterstitialAd();
    }
  }


  /**
   * isRefresh 为true时下拉刷新 获取用户所有活动
   */
  public void loadActivities(boolean isRefresh) {
    // If the token check fails, the method returns quietly, so no fetch is made and the list keeps
    // its current contents.
    Token token = UserSecretInfoUtil.readAccessToken();
    boolean check = UserSecretInfoUtil.checkToken(ActivitiesActivity.this, token);
    if (!check) {
      return;
    }
    // The refresh flag goes both to the manager and to the callback, together with the invitation
    // code and a fixed value of 2.
    ShareActivityManager.fetchUserActivities(isRefresh, BaseApplication.getContext(),
        token.getToken(), UserSecretInfoUtil.getInvitationCode(), 2,
        new ActivitiesDataCallback(this,isRefresh));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_fragment_new;
  }

  @Override
  public void onDestroy() {
    // The statics are reset before super.onDestroy. The list is cleared as well as nulled, so
    // other references to it are emptied too.
    activityAdapter = null;
    if (activityItems != null) {
      activityItems.clear();
      activityItems = null;
    }
    userActivitiesInfo = null;
    super.onDestroy();
  }
}
