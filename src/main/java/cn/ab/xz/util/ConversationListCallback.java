/*
 * Handles the private-conversation list returned by the IM client. It merges the list through the
 * fragment's ConversationGrouper, totals unread messages for the host screen's red dot, and gives
 * the converted rows to the list adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.MessageActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ConversationListFragment fragment;

    ConversationListCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        List<Conversation> mergedConversations = fragment.conversationCache.mergeConversations(conversations);

        // Both stay 0 when the merged list is null or empty, and the adapter then receives null
        // from toZChatConversations.
        int totalUnreadCount = 0;
        long greatestReceivedTime = 0;

        if (mergedConversations != null && !mergedConversations.isEmpty()) {
            for (Conversation conversation : mergedConversations) {
                totalUnreadCount += conversation.getUnreadMessageCount();

                // Only conversations with unread messages count toward the newest time; for
                // example, times 5 (2 unread) and 9 (0 unread) give 5.
                if (conversation.getUnreadMessageCount() > 0 && greatestReceivedTime <= conversation.getReceivedTime()) {
                    greatestReceivedTime = conversation.getReceivedTime();
                }
            }
        }

        // The red dot is updated only when the host is a MessageActivity.
        if (fragment.getActivity() instanceof MessageActivity) {
            ((MessageActivity) fragment.getActivity()).updateRedDot(totalUnreadCount, greatestReceivedTime);
        }

        fragment.adapter.setItems(fragment.toZChatConversations(mergedConversations));
    }
}
