/*
 * Applies one page of search results for a keyword: page 1 replaces the result list, later pages
 * append to it, and the footer shows either a tap-to-load prompt or a no-more marker. A first page
 * with no hits swaps the result list for the recommendation list and shows an empty-result message
 * for the keyword, and a failed first page alerts with the error description.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.SearchInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.List;

public class SearchResultCallback implements SuccessCallback {
    final int pageIndex;
    final String keyword;
    final SearchResultActivity activity;

    public SearchResultCallback(SearchResultActivity activity, int page, String keyword){
        this.activity = activity;
        this.pageIndex = page;
        this.keyword = keyword;
    }
    public void showSearchResult(final SearchInfo searchInfo) {
        // The keyboard is hidden and the loading view removed before any branch, so both the hit
        // and no-hit paths start from the same state.
        KeyboardUtil.hideKeyboard(BaseApplication.getContext(), SearchResultActivity.getSearchInput(activity));
        SearchResultActivity.getLoadingView(activity).setVisibility(View.GONE);

        if (pageIndex == 1) {
            SearchResultActivity.getResultItems(activity).clear();
        }

        // check to see if the search result is not empty
        List<Commodity> commodityArray;
        if (searchInfo != null
                && (commodityArray = searchInfo.commodityArray) != null
                && !commodityArray.isEmpty()) {
            SearchResultActivity.getResultItems(activity).addAll(commodityArray);

            SearchResultActivity.getResultList(activity).setVisibility(View.VISIBLE);
            SearchResultActivity.getRecommendList(activity).setVisibility(View.GONE);
            SearchResultActivity.getResultAdapter(activity).setData(SearchResultActivity.getResultItems(activity));

            // check to see if there are more search result
            if (commodityArray.size() < searchInfo.pageSize) {
                SearchResultActivity.getResultList(activity).showNoMore();
                if (pageIndex == 1) {
                    SearchResultActivity.getResultList(activity).setFooterVisible(false);
                } else {
                    SearchResultActivity.getResultList(activity).setFooterVisible(true);
                }
            } else {
                // A full page suggests more may exist, so the footer offers a tap to load the next
                // page.
                SearchResultActivity.getResultList(activity).setFooterVisible(true);
                SearchResultActivity.getResultList(activity).showClickToLoad();
            }
            return;
        }

        // now, the given keyword got nothing
        if (pageIndex == 1) {

            SearchResultActivity.getResultList(activity).setVisibility(View.GONE);
            SearchResultActivity.getRecommendList(activity).setVisibility(View.VISIBLE);

            // tell the user that the search result is empty
            SearchResultActivity.showEmptyMessage(activity, keyword);
        }

        // Reached with no hits on any page; on page 2 or later the earlier results stay and only
        // the footer changes.
        SearchResultActivity.getResultList(activity).showNoMore();
    }

    @Override
    public void onFailure(ResponseException e) {
        if (pageIndex == 1) {
            Misc.alert(e.getDesc());
            SearchResultActivity.getResultList(activity).setVisibility(View.GONE);
            SearchResultActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        SearchResultActivity.getResultList(activity).showLoadFailed();
    }

    @Override
    public void onSuccess(Object object) {
        showSearchResult((SearchInfo) object);
    }

    @Override
    public void onStart() {
        SearchResultActivity.getResultList(activity).showLoadFailed();
    }

}
