/*
 * Applies a friend-list response to ZChatFriendsFragment. It hides progress and gives the adapter
 * the friends, along with whether the spinner's last item is checked. It then refreshes the
 * read-all control and notifies the fragment. Failure hides progress and shows the error
 * description in an alert, and onStart does nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZchatFriendInfo;
import com.jalvorix.zchat.presenter.fragment.ZChatFriendsFragment;

public class FriendsFragmentCallback implements
        FriendApi.FriendListCallback {

    final ZChatFriendsFragment fragment;

    public FriendsFragmentCallback(
            ZChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ResponseException e) {
        fragment.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    public void handleFriendsInfo(ZchatFriendInfo info) {
        fragment.showProgress(false);
        ZChatFriendsFragment.getAdapter(fragment)
                .setFriends(ZChatFriendsFragment.getSpinner(
                        fragment).isLastItemChecked(),
                        info.getFriendsInfo());
        fragment.updateReadAllVisibility();
        // Called last, so the fragment is notified after the adapter already holds the new
        // friends.
        fragment.onFriendsLoaded(info.getFriendsInfo());
    }

    @Override
    public void onSuccess(ZchatFriendInfo data) {
        handleFriendsInfo(data);
    }

    @Override
    public void onStart() {
    }
}
