/*
 * Click handler for one hot-word chip: it starts a search on the owning callback's activity with
 * the word captured when the chip was built.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;

class HotWordClickListener implements View.OnClickListener {
    final HotSearchCallback2 owner;
    final String word;

    HotWordClickListener(HotSearchCallback2 owner, String word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.startSearch(owner.activity, word);
    }
}
