/*
 * Shows the paged search results for one keyword in a LoadMoreListView, with a separate
 * recommendation list headed by an inflated empty-state view. handlePushIntent reads the keyword,
 * resets the page to 1, shows the loading view, hides both lists and requests the first page. Each
 * request passes SearchRepository a SearchResultCallback carrying its page and keyword.
 * Recommendations load once in initView through ShoppingCartRepository and RecommendCallback.
 * Callback and listener classes update the lists, adapters, views and page counter through the
 * static accessors. A delayed AdapterRefreshTask can be posted on the main looper and is removed
 * in onDestroy.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.util.AdapterRefreshTask;
import cn.ab.xz.util.SearchCommodityAdapter;
import cn.ab.xz.util.RecommendCallback;
import cn.ab.xz.util.SearchRepository;
import cn.ab.xz.util.SearchResultCallback;
import cn.ab.xz.util.SearchResultItemClickListener;
import cn.ab.xz.util.SearchResultLoadMoreListener;
import cn.ab.xz.util.SearchResultTouchListener;
import cn.ab.xz.util.ShoppingCartRepository;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendTitleItem;
import com.jalvorix.mobao.android305.presenter.activity.SearchBaseActivity;
import com.jalvorix.mobao.android305.view.refresh.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends SearchBaseActivity {

    /**
     * Extra key shared by both newIntent methods and read in handlePushIntent.
     */
    public static final String INTENT_EXTRA_KEYWORD = "intent_keyword";

    /**
     * Set back to 1 on every pushed intent; it only moves forward through nextPage.
     */
    private int page;

    private String keyword;

    private SearchCommodityAdapter resultAdapter;
    private SearchCommodityAdapter recommendAdapter;

    /**
     * Recommendation source: scheduleAutoScroll checks it is non-empty, and buildDisplayItems
     * copies it after the title item.
     */
    private List<CommodityRecommendCommodityItem> commodities = new ArrayList<CommodityRecommendCommodityItem>();
    private List resultItems = new ArrayList();
    private List displayItems = new ArrayList();
    private CommodityRecommendTitleItem recommendTitle;

    private View emptyView;
    private View emptyDescView;
    private View loadingView;
    private LoadMoreListView resultList;
    private ListView recommendList;

    private ShoppingCartRepository commodityService = new ShoppingCartRepository();
    private SearchRepository searchService = new SearchRepository();


    @Override
    protected int getLayoutResId() {
        return R.layout.search_result_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        setSearchButtonVisible(false);
        loadingView = findViewById(R.id.loading);
        // Inflated with no parent and used only as the header of recommendList, so the empty
        // message sits above the recommendations.
        emptyView = View.inflate(this, R.layout.search_empty, null);
        emptyDescView = emptyView.findViewById(R.id.search_empty_desc);
        resultList = (LoadMoreListView)findViewById(R.id.list);
        recommendList = (ListView)findViewById(R.id.recommend_list);
        resultAdapter = new SearchCommodityAdapter(this);
        recommendAdapter = new SearchCommodityAdapter(this);
        resultList.setAdapter(resultAdapter);
        recommendList.setAdapter(recommendAdapter);
        recommendList.addHeaderView(emptyView);
        loadRecommendations();
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
        resultList.setOnLoadMoreListener(new SearchResultLoadMoreListener(this));
        searchEdit.setOnTouchListener(new SearchResultTouchListener(this));
    }
    @Override
    protected void handlePushIntent(Intent intent) {
        super.handlePushIntent(intent);
        if (intent != null){
            keyword = intent.getStringExtra(INTENT_EXTRA_KEYWORD);
            if (searchEdit != null) {
                searchEdit.setText(keyword);
            }
        }
        searchEdit.clearFocus();
        searchEdit.setCursorVisible(false);
        loadingView.setVisibility(View.VISIBLE);
        // A new keyword always starts from page 1, whatever page the previous search had reached.
        page = 1;
        resultList.showClickToLoad();
        loadingView.setVisibility(View.VISIBLE);
        // Both lists stay hidden and the loading view shown while the first page is requested.
        resultList.setVisibility(View.GONE);
        resultList.showClickToLoad();
        recommendList.setVisibility(View.GONE);
        requestSearchPage(keyword, page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Puts the keyword into the search_empty string resource with String.format; emptyDescView
     * must be a TextView for the cast to work.
     */
    private void setEmptyDescription(String keyword){
        ((TextView)emptyDescView).setText(String.format(getString(R.string.search_empty), keyword));
    }
    /**
     * Each request gets its own callback holding its page and keyword, so a reply is tied to the
     * request that made it.
     */
    private void requestSearchPage(final String keyword, final int page){
        searchService.search(page, keyword, new SearchResultCallback(this, page, keyword));

    }

    public void loadRecommendations(){
        commodityService.loadRecommendCommodities(true, new RecommendCallback(this));
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread schedules
     * them.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Runnable autoScrollRunnable;

    /**
     * A non-null autoScrollRunnable marks a task as pending, so repeated calls post at most one
     * task until cancelAutoScroll clears it; nothing is posted while commodities is empty.
     */
    public void scheduleAutoScroll(){
        if (commodities != null && !commodities.isEmpty() && autoScrollRunnable == null){
            autoScrollRunnable = new AdapterRefreshTask(this);
            mHandler.postDelayed(autoScrollRunnable, 100);
        }
    }

    /**
     * The field is cleared after removal so scheduleAutoScroll can post a new task later.
     */
    protected void cancelAutoScroll(){
        if (autoScrollRunnable != null){
            mHandler.removeCallbacks(autoScrollRunnable);
            autoScrollRunnable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending task so it does not run after the activity is destroyed.
        cancelAutoScroll();
    }

    /**
     * Rebuilds the list from scratch: one title item, created once and then reused, followed by
     * all commodities. For example, three commodities give four items with the title at index 0.
     */
    private void buildDisplayItems() {
        displayItems.clear();
        if (recommendTitle == null) {
            recommendTitle = new CommodityRecommendTitleItem();
        }
        displayItems.add(recommendTitle);
        displayItems.addAll(commodities);
    }

    public static EditText getSearchInput(SearchResultActivity activity) {
        return activity.searchEdit;
    }

    public static Intent newIntent(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.INTENT_EXTRA_KEYWORD, keyword);
        return intent;
    }

    public static List getCommodities(SearchResultActivity searchResultActivity) {
        return searchResultActivity.commodities;
    }

    public static List getResultItems(SearchResultActivity searchResultActivity) {
        return searchResultActivity.resultItems;
    }

    public static String getKeyword(SearchResultActivity searchResultActivity) {
        return searchResultActivity.keyword;
    }

    public static int getPage(SearchResultActivity searchResultActivity) {
        return searchResultActivity.page;
    }

    /**
     * Post-increment returns the page before the step: with page 1 it returns 1 and leaves the
     * field at 2.
     */
    public static int nextPage(SearchResultActivity searchResultActivity) {
        return searchResultActivity.page++;
    }

    public static SearchCommodityAdapter getResultAdapter(SearchResultActivity searchResultActivity) {
        return searchResultActivity.resultAdapter;
    }

    public static List getDisplayItems(SearchResultActivity activity) {
        return activity.displayItems;
    }

    public static void refreshDisplayItems(SearchResultActivity activity) {
        activity.buildDisplayItems();
    }


    public static LoadMoreListView getResultList(SearchResultActivity activity) {
        return activity.resultList;
    }

    public static View getLoadingView(SearchResultActivity activity) {
        return activity.loadingView;
    }

    public static SearchCommodityAdapter getRecommendAdapter(SearchResultActivity activity) {
        return activity.recommendAdapter;
    }

    public static ListView getRecommendList(SearchResultActivity activity) {
        return activity.recommendList;
    }

    /**
     * Static entry into requestSearchPage, with the caller choosing the keyword and page.
     */
    public static void searchPage(SearchResultActivity searchResultActivity, String keyword, int page) {
        searchResultActivity.requestSearchPage(keyword, page);
    }

    public static void showEmptyMessage(SearchResultActivity searchResultActivity, String keyword) {
        searchResultActivity.setEmptyDescription(keyword);
    }
}
