/*
 * Stores one fetched friend list in the contacts activity's groups and rebuilds the adapter's
 * items. The friendType given at construction picks which group the list fills.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZchatFriendInfo;
import com.jalvorix.zchat.presenter.activity.ZChatContactsActivity;

public class ContactsFriendsCallback implements FriendApi.FriendListCallback {

    final ZChatContactsActivity activity;
    final String friendType;

    public ContactsFriendsCallback(ZChatContactsActivity activity, String friendType) {
        this.activity = activity;
        this.friendType = friendType;
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    /**
     * "2" goes to setGiftFriends, "3" to setFollowFriends and "4" to setFansFriends. For any other
     * value, including null, no group is changed, but the adapter is still reset from
     * buildGroups().
     */
    public void loadFriends(ZchatFriendInfo result) {
        if ("2".equals(friendType)) {
            ZChatContactsActivity.getGroups(activity).setGiftFriends(result.getFriendsInfo());
        } else if ("3".equals(friendType)) {
            ZChatContactsActivity.getGroups(activity).setFollowFriends(result.getFriendsInfo());
        } else if ("4".equals(friendType)) {
            ZChatContactsActivity.getGroups(activity).setFansFriends(result.getFriendsInfo());
        }
        // The groups are rebuilt on every response, so the adapter shows each list that has been
        // stored so far, not only the one just received.
        ZChatContactsActivity.getAdapter(activity).setItems(ZChatContactsActivity.getGroups(activity).buildGroups());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ZchatFriendInfo result) {
        this.loadFriends(result);
    }

}
