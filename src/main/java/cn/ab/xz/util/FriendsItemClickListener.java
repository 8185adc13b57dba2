/*
 * Opens a conversation with the tapped friend and marks that friend read, both in
 * UnreadCountManager and in the list adapter.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;
import com.jalvorix.zchat.presenter.fragment.ZChatFriendsFragment;

public class FriendsItemClickListener implements
        AdapterView.OnItemClickListener {

    final ZChatFriendsFragment fragment;

    public FriendsItemClickListener(
            ZChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The friend is taken from the adapter, so the position matches the displayed row.
        ZChatFriend friend = ZChatFriendsFragment
                .getAdapter(fragment)
                .getItemAt(position);
        fragment
                .startActivity(ConversationActivity
                        .newIntent(fragment.getActivity(), friend));

        // Both calls key on the friend's user id and run after the conversation is started.
        UnreadCountManager.clearUnreadStatusFor(friend.getUserid());
        ZChatFriendsFragment.getAdapter(fragment).markRead(friend.getUserid());
    }
}
