/*
 * Starts a search with the input box text when the keyboard's search action fires.
 */
package cn.ab.xz.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;

public class SearchSubmitListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    public SearchSubmitListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_SEARCH is consumed; other actions return false and fall through to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is passed as typed; nothing here trims it or checks it for emptiness.
            String keyword = SearchActivity.getSearchInput(activity).getText().toString();
            SearchActivity.startSearch(activity, keyword);
            handled = true;
        }
        return handled;
    }
}
