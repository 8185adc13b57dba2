/*
 * Runnable that toggles the soft keyboard through KeyboardUtil using the application context
 * rather than the stored activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;

public class SearchCacheCleaner implements Runnable {
    final SearchActivity activity;

    public SearchCacheCleaner(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.toggleKeyboard(BaseApplication.getContext());
    }
}
