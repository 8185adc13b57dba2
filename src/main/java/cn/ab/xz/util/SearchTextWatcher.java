package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;

/**
 * Shows the clear button of the search field while the field holds text.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
