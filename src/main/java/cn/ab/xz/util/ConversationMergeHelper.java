/*
 * Treats one logical conversation as several user identifiers: it fans out sends to them and
 * merges history from them. The static send methods resolve a base user id to a target list
 * through AccountIdentifier and send one copy of the message to each target. They return silently
 * when the RongIM client is unavailable. In the follow-up variants, a target gets its second
 * message only after its main message succeeds. An instance keeps, for each identifier, the
 * message id its next history page starts from. loadHistory requests a page from every identifier,
 * using one shared HistoryFetchCallback that merges the answers and updates those ids.
 */
package cn.ab.xz.util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ResultCallback;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 会话消息合并辅助类
 */
public class ConversationMergeHelper {

    /**
     * Set by loadHistory and cleared by HistoryFetchCallback once every identifier has answered;
     * while it is set, further loadHistory calls are ignored.
     */
    boolean mIsLoading = false;
    
    private final String mergeKey;

    private final ConversationType mConversationType;

    /**
     * For each identifier, the id passed to its next history request. It starts at -1, and
     * HistoryFetchCallback moves it to the last message taken from that identifier.
     */
    final Map<String, Integer> lastMessageIds;

    /**
     * conversationUserIds must hold at least one id, because the merge key comes from its first
     * entry; duplicate ids collapse into one map entry.
     */
    public ConversationMergeHelper(List<String> conversationUserIds, ConversationType conversationType) {
    	LogUtil.debug("ConversationMergeHelper", Arrays.toString(conversationUserIds.toArray()));
        mergeKey = AccountIdentifier.toBaseId(conversationUserIds.get(0));
        mConversationType = conversationType;
        lastMessageIds = new HashMap<String, Integer>();
        for (String userId : conversationUserIds) {
            lastMessageIds.put(userId, -1);
        }
    }

    public static void sendWithFollowUp(ConversationType conversationType, MessageContent mainMessage, MessageContent followUp, String baseUserId) {
        List<String> allIdentifiers = AccountIdentifier.getAllIdentifiers(baseUserId);
        sendWithFollowUpToList(conversationType, mainMessage, followUp, allIdentifiers);
    }

    private static void sendWithFollowUpToList(ConversationType conversationType, MessageContent mainMessage, MessageContent followUp, List<String> targetList) {
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }
        RongIMClient rongIMClient = RongIM.getInstance().getRongIMClient();
        for (String target : targetList) {
            // Each target gets its own FollowUpSendCallback, so each target's follow-up waits only
            // for that target's main message.
            rongIMClient.sendMessage(conversationType, target, mainMessage, "有新消息", "有消息推送", null,
                                     new FollowUpSendCallback(rongIMClient, conversationType, target, followUp));
        }
    }

    public static void sendMessage(ConversationType conversationType, MessageContent mainMessage, String baseUserId) {
        List<String> allIdentifiers = AccountIdentifier.getAllIdentifiers(baseUserId);
        sendMessageToList(conversationType, mainMessage, allIdentifiers);
    }

    private static void sendMessageToList(ConversationType conversationType, MessageContent mainMessage, List<String> targetList) {
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }
        RongIMClient rongIMClient = RongIM.getInstance().getRongIMClient();
        for (String target : targetList) {
            rongIMClient.sendMessage(conversationType, target, mainMessage, "有新消息", "有消息推送", null, null);
        }
    }

    /**
     * Sends the image through sendImageMessage to the identifiers that getOtherIdentifiers returns
     * for baseUserId, with no follow-up.
     */
    public static void sendImage(ConversationType conversationType, ImageMessage image, String baseUserId) {
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }
        RongIMClient rongIMClient = RongIM.getInstance().getRongIMClient();
        List<String> allIdentifiers = AccountIdentifier.getOtherIdentifiers(baseUserId);
        for (String target : allIdentifiers) {
            rongIMClient.sendImageMessage(conversationType, target, image, "有新消息", "有消息推送", null);
        }
    }

    public static void broadcastWithFollowUp(ConversationType conversationType, MessageContent mainMessage, MessageContent followUp, String sourceBaseUserId) {
        List<String> targetList = AccountIdentifier.getOtherIdentifiers(sourceBaseUserId);
        sendWithFollowUpToList(conversationType, mainMessage, followUp, targetList);
    }

    public static void broadcastMessage(ConversationType conversationType, MessageContent mainMessage, String sourceBaseUserId) {
        List<String> targetList = AccountIdentifier.getOtherIdentifiers(sourceBaseUserId);
        sendMessageToList(conversationType, mainMessage, targetList);
    }

    public static interface HistoryCallback {
        void onSuccess(List<Message> messages);

        void onError();
    };

    /**
     * Ignored while a previous load is in progress. size is both the page size of each
     * per-identifier request and the cap on the merged list handed to historyCallback.
     */
    public void loadHistory(int size, HistoryCallback historyCallback) {
        if(mIsLoading){
            return;
        }
        mIsLoading = true;
        RongIMClient rongIMClient = RongIM.getInstance().getRongIMClient();
        ResultCallback<List<Message>> resultCallback = new HistoryFetchCallback(this, size, historyCallback);
        for (Entry<String, Integer> entry : lastMessageIds.entrySet()) {
            rongIMClient.getHistoryMessages(mConversationType, entry.getKey(), entry.getValue(), size, resultCallback);
        }
    }
}
