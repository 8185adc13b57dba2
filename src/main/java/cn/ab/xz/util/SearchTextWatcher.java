package cn.ab.xz.util;

import android.text.Editable;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;

/**
 * Shows the clear button of the search field while the field holds text.
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
