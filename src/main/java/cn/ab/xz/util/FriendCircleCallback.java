/*
 * Handles one friend-circle page response for FriendCircleFragment by writing straight into the
 * fragment's fields: friendCircleInfo, mList, adAdded, canRefresh and adapter.
 * FriendCircleRefreshListener sets hasMore before each load, and here a true value means a reload
 * from the top, so the list is cleared before mergeCircleInfo adds the new page. Both success and
 * failure end by hiding progress and completing the pull-to-refresh, so the widget does not stay
 * in its refreshing state.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;

import java.util.ArrayList;
import java.util.List;

class FriendCircleCallback extends ViewCallback {

    final FriendCircleFragment fragment;

    FriendCircleCallback(
            FriendCircleFragment fragment,
            BaseFragment2 parent) {
        super(parent);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object data) {
        showFriendCircle((ZChatFriendCircleInfo )data);
    }

    @Override
    public void onRequestFailed(
            ResponseException e) {
        fragment.showProgress(false);
        fragment.refreshList.onRefreshComplete();
    }

    public void showFriendCircle(
            ZChatFriendCircleInfo info) {
        // 存储广场用户信息
        if (fragment.friendCircleInfo == null) {
            // Only the first response is stored; later responses leave it unchanged.
            fragment.friendCircleInfo = info;
        }
        if (fragment.mList == null) {
            fragment.mList = new ArrayList<>();
        }
        // A true hasMore means a pull-down refresh, so old rows and the ad flag are reset before
        // the new page is merged.
        if (fragment.hasMore) {
            fragment.mList.clear();
            fragment.adAdded = false;
        }
        List<ZChatFriendCircle> circles = info
                .getFriendCircle();
        List<ZChatSpectacular> specs = info
                .getOfficialAc();
        // The page counts as non-empty if either the circle list or the official-activity list has
        // entries.
        if ((circles != null && !circles
                .isEmpty())
                || (specs != null && !specs
                .isEmpty())) {
            fragment.noInfoText
                    .setVisibility(View.GONE);

            fragment.mergeCircleInfo(info);

            // The adapter is created once and bound to the shared mList, so later pages only need
            // a notify.
            if (fragment.adapter == null) {
                fragment.adapter = new FriendCircleAdapter(
                        fragment.getActivity(), fragment.mList,
                        fragment.refreshList
                                .getRefreshableView(),
                        new FriendCircleItemPositionListener(this),
                        fragment, null);
                fragment.refreshList
                        .getRefreshableView()
                        .setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            // An empty refresh shows the no-content text. An empty later page means the end was
            // reached, so paging stops and the footer labels say the bottom was reached.
            if (fragment.hasMore) {
                fragment.noInfoText
                        .setVisibility(View.VISIBLE);
            } else {
                // With canRefresh false, FriendCircleRefreshListener's pull-up only completes the
                // refresh instead of loading another page.
                fragment.canRefresh = false;

                fragment.refreshList
                        .getLoadingLayoutProxy(false, true)
                        .setLoadingDrawable(null);
                fragment.refreshList.getLoadingLayoutProxy(false, true).setPullLabel("已经到底部");
                fragment.refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("已经到底部");
                fragment.refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("已经到底部");
            }

            // The adapter is still notified so that a list cleared above redraws as empty.
            if (fragment.adapter != null) {
                fragment.adapter
                        .notifyDataSetChanged();
            }
        }

        fragment.showProgress(false);
        fragment.refreshList.onRefreshComplete();
    }
}
