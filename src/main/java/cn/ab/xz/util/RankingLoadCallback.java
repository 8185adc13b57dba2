/*
 * Applies each ranking reply to its RankingFragment. On success it replaces or appends entries
 * according to the fragment's refreshing flag and creates the adapter on first use. On failure it
 * shows the error text and empties the list if the request was a refresh. Every path checks that
 * the fragment is still active, except the start of the success path, which ends the pull
 * animation and stores the server time.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.util.ArrayList;

class RankingLoadCallback implements FriendApi.FriendInfoCallback {
    final RankingFragment fragment;

    RankingLoadCallback(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ResponseException e) {
        if (!fragment.isActive()) {
            return;
        }
        DialogUtil.alert(fragment.getActivity(), e.getDesc());
        fragment.gridView.onRefreshComplete();
        // Only a failed refresh empties the list; a failed page load keeps what is shown.
        if (fragment.refreshing && fragment.list != null && fragment.adapter != null) {
            fragment.list.clear();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void handleFriendInfo(ZchatFriendInfo info) {
        // Runs before the active check, so the pull indicator and the stored time are updated even
        // for an inactive fragment.
        fragment.gridView.onRefreshComplete();
        fragment.nowDate = DateUtil.parseDateTimeOffset(info.getStatus().getDateTime());
        if (!fragment.isActive()) {
            return;
        }
        if (fragment.list == null) {
            fragment.list = new ArrayList<>();
        }
        // A refresh replaces every entry, and a null server list leaves the grid empty. A page
        // load appends, and an empty or null page sets hasMore to false.
        if (fragment.refreshing) {
            fragment.list.clear();
            if (info.getFriendsInfo() != null) {
                fragment.list.addAll(info.getFriendsInfo());
            }
        } else {
            if (info.getFriendsInfo() == null || info.getFriendsInfo().isEmpty()) {
                fragment.hasMore = false;
            } else {
                fragment.list.addAll(info.getFriendsInfo());
            }
        }
        // The adapter is made once over the same list object, so later changes to that list only
        // need notifyDataSetChanged.
        if (fragment.adapter == null) {
            fragment.adapter = new FriendHallAdapter(fragment.getActivity(),
                    fragment.list);
            fragment.gridView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(ZchatFriendInfo info) {
        handleFriendInfo(info);
    }

    /**
     * Stops any running pull animation as soon as a request begins.
     */
    @Override
    public void onStart() {
        if (!fragment.isActive()) {
            return;
        }
        fragment.gridView.onRefreshComplete();
    }
}
