/*
 * Turns a touch on the result screen's view into opening the search screen prefilled with the
 * current keyword.
 */
package cn.ab.xz.util;

import android.view.MotionEvent;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;

public class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    public SearchResultTouchListener(SearchResultActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed so the view never handles it itself; only ACTION_DOWN opens the
        // search screen, once per gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        activity.startActivity(SearchActivity.newIntent(activity, SearchResultActivity.getKeyword(activity)));
        return true;
    }
}
