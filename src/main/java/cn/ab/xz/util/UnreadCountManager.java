package cn.ab.xz.util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Keeps the chat unread total in step with the IM store. Clearing marks every conversation of the
 * account read there; each change recounts the private conversations and hands the total on to
 * ConversationManager. Nothing happens while the IM client is unavailable.
 */
public class UnreadCountManager {

    private static RongIMClient client() {
        RongIM rongIM = RongIM.getInstance();
        return rongIM == null ? null : rongIM.getRongIMClient();
    }

    public static void refreshUnreadCount() {
        RongIMClient client = client();
        if (client != null) {
            client.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    int total = 0;
                    if (conversations != null) {
                        for (Conversation conversation : conversations) {
                            total += conversation.getUnreadMessageCount();
                        }
                    }
                    ConversationManager.onUnreadCountChanged(total);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            }, Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * userId may be any identifier of the account; the conversations of all its identifiers are
     * marked read.
     */
    public static void clearUnreadStatusFor(String userId) {
        RongIMClient client = client();
        if (client != null) {
            clear(client, userId);
            refreshUnreadCount();
        }
    }

    public static void clearUnreadStatus(List<String> userIds) {
        RongIMClient client = client();
        if (client != null && userIds != null) {
            for (String userId : userIds) {
                clear(client, userId);
            }
            refreshUnreadCount();
        }
    }

    private static void clear(RongIMClient client, String userId) {
        for (String id : AccountIdentifier.getAllIdentifiers(AccountIdentifier.toBaseId(userId))) {
            client.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, id, null);
        }
    }

    /** Called on logout: the total drops to zero. */
    public static void clean() {
        ConversationManager.onUnreadCountChanged(0);
    }
}
