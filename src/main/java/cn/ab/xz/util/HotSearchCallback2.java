/*
 * Shows hot search words as tappable text chips in the search screen's line-feed layout, each chip
 * starting a search for its word through HotWordClickListener. The layout is emptied before new
 * chips are added, and a failed request leaves existing chips as they are.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.HotSearchInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;
import com.jalvorix.network.exception.ResponseException;

public class HotSearchCallback2 implements SuccessCallback {
    final SearchActivity activity;

    public HotSearchCallback2(SearchActivity activity) {
        this.activity = activity;
    }

    public void showHotWords(HotSearchInfo hotSearchInfo) {
        SearchActivity.getLinefeedLayout(activity).removeAllViews();
        if (hotSearchInfo.hotWords != null) {
            for (String word : hotSearchInfo.hotWords) {
                // Each word gets its own inflated TextView with the chip background, content width
                // and the fixed height from resources.
                TextView textView = (TextView) View.inflate(activity,
                        R.layout.auto_linefeed_textview, null);
                textView.setBackgroundResource(R.drawable.auto_line_feed_text_bg);
                int height = activity.getResources().getDimensionPixelOffset(
                        R.dimen.auto_line_feed_text_height);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        height));
                textView.setText(word);
                SearchActivity.getLinefeedLayout(activity).addView(textView);
                // The listener keeps this callback and the word, and reaches the activity through
                // it.
                textView.setOnClickListener(new HotWordClickListener(this, word));
            }
        }
    }

    @Override
    public void onFailure(ResponseException e) {
        // Do nothing
    }

    @Override
    public void onSuccess(Object result) {
        showHotWords((HotSearchInfo) result);
    }

    @Override
    public void onStart() {

    }
}
