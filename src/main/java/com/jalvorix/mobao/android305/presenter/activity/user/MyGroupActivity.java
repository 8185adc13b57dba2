/*
 * Lists the user's group-buy orders in a pull-to-refresh list. initView sets a GroupCardAdapter
 * built with a MyGroupCardCallback and creates a GroupCardRequester. setupSwipeLayout then posts a
 * MyGroupRefreshTask for the first load. Each refresh calls loadGroupCards with a
 * MyGroupOrdersCallback, and the static accessors at the bottom give those callback classes the
 * adapter, list, swipe layout, placeholder and detail-opening methods. Both detail pages open in
 * RefreshWebViewActivity with a title and a URL built from query parameters.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.GroupCardAdapter;
import cn.ab.xz.util.GroupCardRequester;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.MyGroupCardCallback;
import cn.ab.xz.util.MyGroupOrdersCallback;
import cn.ab.xz.util.MyGroupRefreshTask;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.SwipeRefreshListener;
import cn.ab.xz.util.SwipeLoadMoreListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardItem;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyGroupActivity extends BaseActivity implements SwipeRefreshListener, SwipeLoadMoreListener {
  /**
   * Sent as the parentTagId query parameter on every group detail URL.
   */
  private final String parentTagId = "TG160708161254759";

  private SwipeToLoadLayout swipeLayout;
  private ListView         listView;
  /**
   * Not assigned anywhere in this class except through the static setPlaceholderView.
   */
  private View             placeholderView;

  // 网络加载器
  private GroupCardRequester dataLoader;
  private GroupCardAdapter   adapter;

  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setSettingButtonVisible(false);
    setHeaderTitleRes(R.string.my_group);

    // swipe layout
    swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
    listView = (ListView) findViewById(R.id.swipe_target);
    adapter = new GroupCardAdapter(this, new MyGroupCardCallback(this));
    listView.setAdapter(adapter);

    dataLoader = new GroupCardRequester();
    setupSwipeLayout();
  }

  private void reloadGroups() {
    dataLoader.loadGroupCards(new MyGroupOrdersCallback(MyGroupActivity.this));
  }

  private void setupSwipeLayout() {
    // Load-more stays disabled and onLoadMore is empty, so only pull-to-refresh fetches data.
    swipeLayout.setLoadMoreEnabled(false);
    swipeLayout.setRefreshEnabled(true);
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setOnLoadMoreListener(this);
    // The first load is posted with a 100 ms delay instead of being run inline, so it happens
    // after initView has returned.
    swipeLayout.postDelayed(new MyGroupRefreshTask(this), 100);
    swipeLayout.setRefreshing(false);
  }

  /**
   * true ends the load-more spinner and false ends the refresh spinner; public so the load
   * callbacks can call it.
   */
  public void stopLoading(boolean isLoadMore) {
    if (isLoadMore) {
      swipeLayout.setLoadingMore(false);
    } else {
      swipeLayout.setRefreshing(false);
    }
  }


  private void openOrderDetail(GroupCardItem groupCardItem) {
    String urlStr = ApiUrls.Endpoints.getMyOrderInfoUrl();
    // A LinkedHashMap keeps the parameters in insertion order: userId, orderId, deviceId.
    Map<String, String> params = new LinkedHashMap<>();
    params.put("userId", UserSecretInfoUtil.getUserId());
    params.put("orderId", groupCardItem.getOrderId());
    params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
    String url = UrlUtil.buildUrl(urlStr, params);
    LogUtil.error("12345", url);

    Bundle bundle = new Bundle();
    String title = "订单详情";
    // The title and URL travel inside a Bundle stored under the "WebviewBundelName" extra.
    bundle.putString("WEB_VIEW_TITLE", title);
    bundle.putString("WEB_VIEW_LOAD_URL", url);
    Intent intent = new Intent(this, RefreshWebViewActivity.class);
    intent.putExtra("WebviewBundelName", bundle);
    startActivity(intent);
  }

  private void openGroupDetail(GroupCardItem groupCardItem) {
    String urlStr = ApiUrls.Endpoints.getGoodsGroupUrl();
    Map<String, String> params = new LinkedHashMap<>();
    // Uses the group id of the first commodity only; get(0) on an empty commodity list throws
    // IndexOutOfBoundsException.
    params.put("groupId", groupCardItem.getOrderCommodityArray().get(0).getGroupid());
    params.put("parentTagId", parentTagId);
    params.put("fromUserId", UserSecretInfoUtil.getUserId());
    String url = UrlUtil.buildUrl(urlStr, params);

    Bundle bundle = new Bundle();
    String title = "拼团详情";
    bundle.putString("WEB_VIEW_TITLE", title);
    bundle.putString("WEB_VIEW_LOAD_URL", url);
    LogUtil.error("12345", url+"12345"+UserSecretInfoUtil.getUserId());
    Intent intent = new Intent(this, RefreshWebViewActivity.class);
    intent.putExtra("WebviewBundelName", bundle);
    startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.my_group_activity;
  }

  @Override
  public void onRefresh() {
    // Starts a reload, then notifyDataSetChanged redraws the list with whatever the adapter
    // currently holds.
    reloadGroups();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoadMore() {

  }

  public static GroupCardAdapter getAdapter(MyGroupActivity myGroupActivity) {
    return myGroupActivity.adapter;
  }

  public static View getPlaceholderView(MyGroupActivity myGroupActivity) {
    return myGroupActivity.placeholderView;
  }
  public static SwipeToLoadLayout getSwipeLayout(MyGroupActivity myGroupActivity) {
    return myGroupActivity.swipeLayout;
  }
  public static ListView getListView(MyGroupActivity myGroupActivity) {
    return myGroupActivity.listView;
  }
  public static void invokeOpenGroupDetail(MyGroupActivity myGroupActivity,GroupCardItem groupCardItem) {
    myGroupActivity.openGroupDetail(groupCardItem);
  }
  public static void invokeOpenOrderDetail(MyGroupActivity myGroupActivity,GroupCardItem groupCardItem) {
    myGroupActivity.openOrderDetail(groupCardItem);
  }
  /**
   * Returns the view it stored, in the same way as the login screen's setters.
   */
  public static View setPlaceholderView(MyGroupActivity myGroupActivity, View placeholderView) {
    myGroupActivity.placeholderView = placeholderView;
    return placeholderView;
  }
  public static void callReloadGroups(MyGroupActivity myGroupActivity) {
    myGroupActivity.reloadGroups();
  }
}
