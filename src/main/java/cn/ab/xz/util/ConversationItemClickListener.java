/*
 * Opens the chat screen for a tapped conversation row, then clears that friend's unread state in
 * the fragment's conversation cache.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatConversation;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    final ConversationListFragment fragment;
    final Activity activity;

    ConversationItemClickListener(ConversationListFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index, and the row's friend carries
        // the user id that keys every cache call below.
        ZChatConversation zChatConversation = (ZChatConversation) fragment.adapter.getItemAt(position);

        ZChatFriend zChatFriend = zChatConversation.getzChatFriend();
        // The intent, with its target ids, is built before the unread state is cleared.
        activity.startActivity(ConversationActivity.newIntent(activity,
                zChatFriend, fragment.conversationCache.getTargetIds(zChatFriend.getUserid())));

        // 清除会话未读
        fragment.conversationCache.clearUnreadFor(zChatFriend.getUserid());
    }
}
