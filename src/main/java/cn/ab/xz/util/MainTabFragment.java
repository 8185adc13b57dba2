package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.network.exception.ResponseException;

/**
 * The first home tab: the home page columns above the tab's paged commodities. The columns come
 * from the cache first and are refreshed with the list.
 */
public class MainTabFragment extends RecommendHomeFragment {

    @Override
    protected void initData() {
        super.initData();
        loadHomeContent(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadHomeContent(false);
    }

    private void loadHomeContent(boolean useCache) {
        HomeContentModel.loadHomePage(useCache, new FlaggedCallback<HomePageContentInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(ResponseException e) {
            }

            @Override
            public void onResult(HomePageContentInfo info, boolean cached) {
                if (isAlive() && info != null && adapter != null) {
                    adapter.setColumns(info.getMallcontent());
                }
            }
        });
    }
}
