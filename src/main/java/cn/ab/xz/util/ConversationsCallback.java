/*
 * Receives the result of a RongIMClient conversation query for a ZChatFriendsFragment. On success
 * the fragment's callMapConversations helper turns the list into a map, the map goes to the
 * fragment's adapter, and the read-all visibility is refreshed. Errors are ignored, so the adapter
 * keeps the conversations it already had.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatFriendsFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

public class ConversationsCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ZChatFriendsFragment fragment;

    public ConversationsCallback(
            ZChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        HashMap<String, Conversation> allCon = ZChatFriendsFragment
                .callMapConversations(fragment, conversations);
        ZChatFriendsFragment.getAdapter(fragment)
                .setConversations(allCon);
        fragment.updateReadAllVisibility();
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}
