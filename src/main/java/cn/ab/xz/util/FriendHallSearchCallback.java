/*
 * Completes the showSomeOne reload for FriendHallFragment. onStart, onFailure and success all
 * clear loadingInProgress, which lets FriendHallCallback handle pages again, and each tries to
 * hide the host's progress indicator. The list is rebuilt only while the fragment is active, and
 * an empty result raises an alert.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZchatFriendInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

import java.util.ArrayList;

/**
 * Handles the full friend list reload started by showSomeOne. It always replaces the list rather
 * than appending.
 */
class FriendHallSearchCallback implements FriendApi.FriendInfoCallback {

    final FriendHallFragment fragment;

    FriendHallSearchCallback(FriendHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ResponseException e) {
        fragment.loadingInProgress = false;
        // The progress call needs an attached activity, and both the progress call and the alert
        // are skipped when the fragment is inactive.
        if (fragment.getActivity() != null && fragment.isActive()) {
            ((ZChatBaseActivity) fragment.getActivity())
                    .showProgress(false);
            DialogUtil.alert(ZChatGlobals.context, e.getDesc());
        }
    }

    public void handleFriendsInfo(final ZchatFriendInfo info) {
        // Progress is hidden before the active check, so a fragment that became inactive
        // mid-request still leaves the indicator off.
        if (fragment.getActivity() != null) {
            ((ZChatBaseActivity) fragment.getActivity())
                    .showProgress(false);
        }
        fragment.loadingInProgress = false;

        if (fragment.isActive()) {
            if (fragment.list == null) {
                fragment.list = new ArrayList<ZChatFriend>();
            }
            // The list object is cleared in place because an existing adapter holds a reference to
            // it.
            fragment.list.clear();
            if (info.getFriendsInfo() != null) {
                fragment.list.addAll(info.getFriendsInfo());
            }

            // An empty result still reaches the adapter, so the grid shows no rows alongside the
            // alert.
            if (fragment.list.isEmpty()) {
                DialogUtil.alert(ZChatGlobals.context, "有缘人还在路上，稍后再试试");
            }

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
        // Clears the flag and hides progress in the same way the completion paths do.
        if (fragment.getActivity() != null) {
            ((ZChatBaseActivity) fragment.getActivity())
                    .showProgress(false);
        }
        fragment.loadingInProgress = false;
    }

}
