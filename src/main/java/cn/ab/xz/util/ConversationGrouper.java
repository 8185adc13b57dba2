package cn.ab.xz.util;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the conversations of one user's several identifiers into one entry and remembers which
 * target ids belong to each user, so the chat and the unread state can cover all of them.
 */
class ConversationGrouper {

    /** Base user id to every target id seen for it in the last merge. */
    private final Map<String, ArrayList<String>> targetIds = new HashMap<>();

    private static long lastTime(Conversation conversation) {
        return Math.max(conversation.getSentTime(), conversation.getReceivedTime());
    }

    /**
     * Keeps the list order; each user's entry is its latest conversation carrying the unread
     * count of all of them. Returns null for null input.
     */
    List<Conversation> mergeConversations(List<Conversation> conversations) {
        if (conversations == null) {
            return null;
        }
        Map<String, ArrayList<String>> ids = new HashMap<>();
        LinkedHashMap<String, Conversation> merged = new LinkedHashMap<>();
        for (Conversation conversation : conversations) {
            String baseId = AccountIdentifier.toBaseId(conversation.getTargetId());
            ArrayList<String> list = ids.get(baseId);
            if (list == null) {
                list = new ArrayList<>();
                ids.put(baseId, list);
            }
            if (!list.contains(conversation.getTargetId())) {
                list.add(conversation.getTargetId());
            }

            Conversation head = merged.get(baseId);
            if (head == null) {
                merged.put(baseId, conversation);
            } else {
                int unread = head.getUnreadMessageCount() + conversation.getUnreadMessageCount();
                Conversation latest = lastTime(conversation) > lastTime(head) ? conversation : head;
                latest.setUnreadMessageCount(unread);
                merged.put(baseId, latest);
            }
        }
        synchronized (targetIds) {
            targetIds.clear();
            targetIds.putAll(ids);
        }
        return new ArrayList<>(merged.values());
    }

    /**
     * The target ids merged under the user; just the user's own id when none is known.
     */
    ArrayList<String> getTargetIds(String userId) {
        ArrayList<String> list;
        synchronized (targetIds) {
            list = targetIds.get(AccountIdentifier.toBaseId(userId));
        }
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(userId);
            return list;
        }
        return new ArrayList<>(list);
    }

    void clearUnreadFor(String userId) {
        UnreadCountManager.clearUnreadStatus(getTargetIds(userId));
    }
}
