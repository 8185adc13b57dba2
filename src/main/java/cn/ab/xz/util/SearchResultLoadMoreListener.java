/*
 * Loads the next page of the current search when the list asks for more results.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.mobao.android305.view.refresh.LoadMoreListView;

public class SearchResultLoadMoreListener implements
        LoadMoreListView.OnLoadMoreListener {
    final SearchResultActivity activity;

    public SearchResultLoadMoreListener(SearchResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        // The page is advanced first, so searchPage receives the new page number, e.g. 2 after
        // page 1.
        SearchResultActivity.nextPage(activity);
        SearchResultActivity.searchPage(activity, SearchResultActivity.getKeyword(activity),
                SearchResultActivity.getPage(activity));

    }

}
