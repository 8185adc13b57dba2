/*
 * Builds the friend-hall screen: a two-column pull-to-refresh grid of friends, an optional banner
 * ad, and a detail screen opened for result. Its package-private fields are shared state that the
 * helper classes read and write directly. FriendHallRefreshListener sets reloadFromStart and
 * pageIndex before calling loadFriends, and FriendHallCallback fills list and adapter.
 * FriendHallSearchCallback replaces list after showSomeOne, and FriendHallItemClickListener
 * records clickedPosition for onActivityResult.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

import java.util.Date;
import java.util.List;

/**
 * 交友大厅的好友列表
 */

public class FriendHallFragment extends BaseFragment2 {

    PullToRefreshGridView refreshView;
    FriendHallAdapter adapter;
    /**
     * Starts true and stays true until a pull-up load; it tells FriendHallCallback to replace the
     * list rather than append to it.
     */
    boolean reloadFromStart = true;
    /**
     * Reset to 0 on pull-down and incremented on pull-up.
     */
    int pageIndex = 0;
    /**
     * Starts as the local time and is replaced by the server time of each page FriendHallCallback
     * receives.
     */
    Date lastUpdateDate = new Date(System.currentTimeMillis());
    /**
     * Set while showSomeOne runs; FriendHallCallback drops page results until
     * FriendHallSearchCallback clears it.
     */
    boolean loadingInProgress;
    /**
     * While this is false, a pull-up shows the end-of-list labels instead of loading.
     */
    boolean hasMore;
    List<ZChatFriend> list;

    private BannerAd bannerAd;
    private ViewGroup bannerContainer;

    private void initBannerAd() {
        bannerContainer = (ViewGroup) view.findViewById(R.id.banner_container);
        // With the switch off, the container is hidden and no ad object is created, so onDestroy
        // has nothing to release.
        if (!AdSwitch.isShowIMHallBaiduBannerAd()) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        bannerAd = new BannerAd();
        // This local shadows the inherited root view. A null ad view leaves the container visible
        // but empty.
        View view = bannerAd.loadView(getActivity(), "BANNER_AD_PLACEMENT_ID", new FriendHallBannerAdListener(this));
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(view, layoutParams);
        }
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.zchat_friend_hall_fragment, null);
    }

    @Override
    protected void initData() {
        refreshView = (PullToRefreshGridView) view.findViewById(R.id.exchange_pullToRefreshGridView);
        refreshView.getRefreshableView().setNumColumns(2);
        refreshView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
        refreshView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
        refreshView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载更多");
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");
        refreshView.setOnRefreshListener(new FriendHallRefreshListener(this));
        // Starts in pull-from-start mode; FriendHallRefreshListener changes it to pull-from-end
        // when it loads a further page.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOverScrollMode(PullToRefreshBase.OVER_SCROLL_NEVER);
        // 首次加载
        loadFriends(true, pageIndex);
        refreshView.setOnItemClickListener(new FriendHallItemClickListener(this));

        initBannerAd();
    }

    /**
     * Each call creates a new FriendHallCallback, and the pageIndex parameter, not the field, is
     * what gets sent.
     */
    final void loadFriends(boolean showLoading, int pageIndex) {
        FriendApi
                .getFriendsPage(getActivity().getApplicationContext(), showLoading, pageIndex, new FriendHallCallback(this));
    }

    /**
     * Casts the host to ZChatBaseActivity to show its progress indicator; FriendHallSearchCallback
     * hides it again.
     */
    public void showSomeOne() {
        this.loadingInProgress = true;
        ((ZChatBaseActivity) getActivity()).showProgress(true);

        FriendApi
                .getFriendList(getActivity().getApplicationContext(),
                        new FriendHallSearchCallback(this));
    }

    int clickedPosition;

    /**
     * FriendHallItemClickListener uses the same request code for startActivityForResult, so
     * onActivityResult can recognise the detail screen's reply.
     */
    int requestCode = 1103;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned friend's fan count is copied into the clicked row. Any exception, such as a
        // missing extra or an out-of-range position, is swallowed and the row stays unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            try {
                list.get(clickedPosition).setFanscount(((ZChatFriend) data.getSerializableExtra(ZChatHomepageActivity.RESULT_ZCHAT_FRIEND_EXTRA_NAME)).getFanscount());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the ad switch was off.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
