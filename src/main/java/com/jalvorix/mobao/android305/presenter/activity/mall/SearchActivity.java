/*
 * Search entry screen: it fills the input from the intent's keyword, loads hot keywords through
 * SearchRepository with a HotSearchCallback2, and exposes linefeedLayout and the base-class views
 * to helper classes through static accessors. A search from the button or from
 * SearchSubmitListener goes through performSearch. performSearch rejects an empty keyword,
 * otherwise opens SearchResultActivity and finishes this screen.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ab.xz.util.HotSearchCallback2;
import cn.ab.xz.util.KeyboardUtil;
import cn.ab.xz.util.SearchCacheCleaner;
import cn.ab.xz.util.SearchRepository;
import cn.ab.xz.util.SearchSubmitListener;
import cn.ab.xz.util.SearchTextWatcher;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.SearchBaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.AutoLinefeedViewGroup;

public class SearchActivity extends SearchBaseActivity{

    /**
     * Replaced in initView, so loadKeywords uses the instance created there, not this one.
     */
    private SearchRepository keywordService = new SearchRepository();
    private String keyword;
    private AutoLinefeedViewGroup linefeedLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.search_activity;
    }

    /**
     * Uses SearchResultActivity's extra key, which is the same key handlePushIntent reads below.
     */
    public static Intent newIntent(Context context, String keyword){
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SearchResultActivity.INTENT_EXTRA_KEYWORD, keyword);
        return intent;
    }



    private void bindListeners(){
        searchEdit.setFocusable(true);
        searchEdit.setOnEditorActionListener(new SearchSubmitListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // new Handler() binds to the calling thread's looper, and SearchCacheCleaner runs once,
        // 500 ms later.
        new Handler().postDelayed(new SearchCacheCleaner(this), 500);
    }

    @Override
    protected void initView() {
        super.initView();
        keywordService = new SearchRepository();
        linefeedLayout = (AutoLinefeedViewGroup)findViewById(R.id.auto_linefeed);
       loadKeywords();
    }
    private void loadKeywords(){
       keywordService.loadHotSearch(new HotSearchCallback2(this));
    }
    @Override
    protected void handlePushIntent(Intent intent) {
        super.handlePushIntent(intent);
        if (intent != null){
            keyword = intent.getStringExtra(SearchResultActivity.INTENT_EXTRA_KEYWORD);
            // A null keyword leaves the input untouched. The cursor goes after the text, and the
            // clear button is only made visible for non-empty text; an empty string leaves it as
            // the layout set it.
            if (searchEdit != null && keyword != null) {
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
                if (keyword.length() > 0) {
                    cleanUpButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Bound after the pre-fill, so the setText above happens before SearchTextWatcher is
        // attached and does not reach it.
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == searchButton) {
            performSearch(searchEdit.getText().toString());
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so only these show the alert and stay here; a
     * keyword of only spaces passes and is searched.
     */
    private void performSearch(String keyword){
        if (TextUtils.isEmpty(keyword)) {
            Misc.alert("请输入关键词");
        } else {
            KeyboardUtil.hideKeyboard(BaseApplication.getContext(), searchEdit);
            this.keyword = keyword;
            searchEdit.setText(this.keyword);
            startActivityDirect(SearchResultActivity.newIntent(this, this.keyword));
            finishSuper();
        }
    }

    /**
     * Static accessors that let helper classes reach the input, the clear button and the search
     * button held by the base class.
     */
    public static EditText getSearchInput(SearchActivity searchActivity){
        return searchActivity.searchEdit;
    }

    public static View getClearButton(SearchActivity searchActivity){
        return searchActivity.cleanUpButton;
    }

    public static View getClearButtonView(SearchActivity searchActivity){
        return searchActivity.cleanUpButton;
    }

    public static View getSearchButton(SearchActivity searchActivity){
        return searchActivity.searchButton;
    }

    public static View getSearchButtonView(SearchActivity searchActivity){
        return searchActivity.searchButton;
    }

    public static AutoLinefeedViewGroup getLinefeedLayout(SearchActivity activity){
        return activity.linefeedLayout;
    }

    /**
     * Goes through the same checks as the search button, including the empty-keyword alert.
     */
    public static void startSearch(SearchActivity activity, String keyword){
        activity.performSearch(keyword);
    }
}
