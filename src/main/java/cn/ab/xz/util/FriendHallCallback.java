/*
 * Applies a friend-hall page result to FriendHallFragment. It stops the refresh spinner and
 * records the server time. It then replaces or extends the fragment's list depending on
 * reloadFromStart, and creates or refreshes the grid adapter. Results are dropped while
 * showSomeOne's loadingInProgress flag is set or when the fragment is inactive.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.util.ArrayList;

class FriendHallCallback implements FriendApi.FriendInfoCallback {

    final FriendHallFragment fragment;

    FriendHallCallback(FriendHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ResponseException e) {
        fragment.refreshView.onRefreshComplete();
    }

    public void handleFriendsInfo(ZchatFriendInfo info) {
        fragment.refreshView.onRefreshComplete();
        // This is parsed before the guard, so lastUpdateDate is updated even for a dropped result.
        // Item clicks stamp this date on the chosen friend.
        fragment.lastUpdateDate = DateUtil
                .parseDateTimeOffset(info.getStatus().getDateTime());

        if (!fragment.loadingInProgress && fragment.isActive()) {

            if (fragment.list == null) {
                fragment.list = new ArrayList<ZChatFriend>();
            }
            if (fragment.reloadFromStart) {
                fragment.list.clear();
                if (info.getFriendsInfo() != null) {
                    fragment.list.addAll(info.getFriendsInfo());
                }
            } else {
                // An empty appended page clears hasMore, which turns the next pull-up into an
                // end-of-list message.
                if (info.getFriendsInfo() == null
                        || info.getFriendsInfo().isEmpty()) {
                    fragment.hasMore = false;
                }
                if (info.getFriendsInfo() != null) {
                    fragment.list.addAll(info.getFriendsInfo());
                }
            }

            // The first accepted result creates the adapter on the shared list; later results only
            // notify it.
            if (fragment.adapter == null) {
                fragment.adapter = new FriendHallAdapter(
                        fragment.getActivity(), fragment.list);
                fragment.refreshView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onSuccess(ZchatFriendInfo data) {
        handleFriendsInfo(data);
    }

    @Override
    public void onStart() {
        fragment.refreshView.onRefreshComplete();
    }
}
