/*
 * Shows a pull-to-refresh list of user activities. Data is fetched through ShareActivityManager
 * with a WelfareLoadCallback, bottom pulls go to WelfarePullRefreshListener and item taps go to
 * WelfareItemClickListener. The paging state (currentPage, totalPages, isLoading) lives here but
 * is read and changed by those helper classes through the static accessors at the end. The adapter
 * cache and entity list are static, so they are shared across instances and are reset in
 * onDestroy.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.view.View;
import android.widget.TextView;

import cn.ab.xz.util.ActivityListAdapter2;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ShareActivityManager;
import cn.ab.xz.util.WelfareItemClickListener;
import cn.ab.xz.util.WelfareLoadCallback;
import cn.ab.xz.util.WelfarePullRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

import java.util.Collections;
import java.util.List;

public class WelfareActivity extends BaseActivity {

    public static final String TAG = "SpectacularActivityTag";
    private PullToRefreshListView listView;
    private TextView noArticleView;
    /**
     * Never read inside this class; the helper classes use it as a loading flag through
     * isLoadingOf and setLoading.
     */
    private boolean isLoading = false;
    /**
     * Starts at 1, matching the first page requested from initView.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a helper sets it through setTotalPages.
     */
    private int totalPages = 0;//总页数
    /**
     * Being static, the cache outlives a single instance until onDestroy sets it to null; helpers
     * write it with setSpectacularCache.
     */
    private static ActivityListAdapter2 spectacularCache;
    private String title = null;
    public static List<UserActivityEntity> userActivityEntityList;
    public static ActivityListAdapter2 getSpectacularCache(){
        return spectacularCache;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(false);
        setHeaderTitle("活动精选");

        noArticleView = (TextView)findViewById(R.id.spectacular_no_article_textView);
        listView = (PullToRefreshListView)findViewById(R.id.spectacular_content_listView);

        // getLoadingLayoutProxy(true, false) sets the labels for the start (top) of the list, and
        // (false, true) sets those for the end (bottom).
        listView.getLoadingLayoutProxy(true, false).setPullLabel("上拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载数据");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载更多");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");
        listView.setPullToRefreshOverScrollEnabled(true);
        listView.setOnRefreshListener(new WelfarePullRefreshListener(WelfareActivity.this));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only pulling up from the bottom starts a refresh in this mode, so the end labels above
        // are the ones the user sees.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(new WelfareItemClickListener(WelfareActivity.this));

        // The first load runs as a refresh of page 1.
        loadPage(true, 1);
    }

    /**
     * Nothing is fetched unless the stored token passes checkToken. isRefresh is passed both to
     * the fetch and to the callback.
     */
    private void loadPage(boolean isRefresh, int page) {
        Token token = UserSecretInfoUtil.readAccessToken();
        // Nothing is requested when checkToken rejects the token, and isLoading is not changed
        // here in either case.
        if (UserSecretInfoUtil.checkToken(this, token)) {
            LogUtil.debug(TAG, "currentPage is " + page);
            // The page argument is only logged; the fetch receives isRefresh, the token string,
            // the invitation code and the constant 2.
            ShareActivityManager.fetchUserActivities(
                    isRefresh,
                    BaseApplication.getContext(), token.getToken(),
                    UserSecretInfoUtil.getInvitationCode(),
                    2,
                    new WelfareLoadCallback(this, isRefresh));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spectacular;
    }

    @Override
    protected void onDestroy() {
        // Static state is cleared before super.onDestroy so the next instance starts empty.
        // clear() also empties the list for any code still holding the same reference.
        spectacularCache = null;
        if(userActivityEntityList != null){
            userActivityEntityList.clear();
            userActivityEntityList = null;
        }
        super.onDestroy();
    }

    private void sortList(List<UserActivityEntity> sortEntityList){
        // Sorts in place by UserActivityEntity's natural ordering, so the entity must implement
        // Comparable.
        Collections.sort(sortEntityList);
    }

    // Access for the list's callbacks (WelfareLoadCallback, WelfarePullRefreshListener).
    public static PullToRefreshListView getListView(WelfareActivity a) { return a.listView; }
    public static TextView getNoArticleView(WelfareActivity a) { return a.noArticleView; }
    public static boolean isLoadingOf(WelfareActivity a) { return a.isLoading; }
    public static void setLoading(WelfareActivity a, boolean loading) { a.isLoading = loading; }
    public static void sortEntities(WelfareActivity a, List<UserActivityEntity> list) { a.sortList(list); }
    public static int getTotalPages(WelfareActivity a) { return a.totalPages; }
    public static void setTotalPages(WelfareActivity a, int pages) { a.totalPages = pages; }
    public static int getCurrentPage(WelfareActivity a) { return a.currentPage; }
    public static void setCurrentPage(WelfareActivity a, int page) { a.currentPage = page; }
    /**
     * nextPage and previousPage change the page by one with no bounds check against 1 or
     * totalPages.
     */
    public static void nextPage(WelfareActivity a) { a.currentPage++; }
    public static void previousPage(WelfareActivity a) { a.currentPage--; }
    public static void requestPage(WelfareActivity a, boolean isRefresh, int page) { a.loadPage(isRefresh, page); }
    public static void setSpectacularCache(ActivityListAdapter2 adapter) { spectacularCache = adapter; }


}
