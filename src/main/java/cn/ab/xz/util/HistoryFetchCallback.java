/*
 * Shared result callback for the history requests sent by ConversationMergeHelper.loadHistory, one
 * request per identifier. It counts answers down from the number of identifiers and keeps every
 * non-empty page. On the last answer, it reports an error if any request failed. Otherwise it
 * merges the pages in MessageComparator order into at most count messages. The merge also moves
 * the owner's lastMessageIds forward, so the next load continues after what was consumed.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.comparators.MessageComparator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * 负责将从多个数据源返回的历史记录向同一目标合并
 * 
 * 
 */
class HistoryFetchCallback extends RongIMClient.ResultCallback<List<Message>> {

    final ConversationMergeHelper owner;

    final int count;

    final ConversationMergeHelper.HistoryCallback callback;

    /**
     * The number of answers still expected; when it reaches 0 the load ends and the owner's
     * loading flag is cleared.
     */
    private int pendingCount;

    private boolean allSucceeded;

    final List<List<Message>> results;

    HistoryFetchCallback(ConversationMergeHelper owner, int count, ConversationMergeHelper.HistoryCallback callback) {
        super();
        this.owner = owner;
        this.count = count;
        this.callback = callback;
        pendingCount = owner.lastMessageIds.size();
        allSucceeded = true;
        results = new ArrayList<List<Message>>();
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        // 只要一个失败则放弃
        pendingCount--;
        allSucceeded = false;
        if (pendingCount == 0) {
        	owner.mIsLoading = false;
            callback.onError();
        }
    }

    @Override
    public void onSuccess(List<Message> messages) {
        pendingCount--;
        // Empty pages are dropped, so every kept page has a first element for the merge.
        if (messages != null && !messages.isEmpty()) {
            results.add(messages);
        }
        if (pendingCount == 0) {
        	owner.mIsLoading = false;
            if (allSucceeded) {
                List<Message> realResult = new ArrayList<Message>();
                if(!results.isEmpty()){
                    // A k-way merge: the queue holds the head of each page, and each polled
                    // message is replaced by the next one from the same target. Pages [a1, a2] and
                    // [b1] with count 2 yield the two messages that come first in comparator order
                    // and leave the third unconsumed.
                    Queue<Message> orderedMessages = new PriorityQueue<Message>(results.size(), new MessageComparator());
                    Map<String, Iterator<Message>> iteratorMap = new HashMap<String, Iterator<Message>>();
                    for (List<Message> result : results) {
                        Iterator<Message> iter = result.iterator();
                        Message front = iter.next();
                        iteratorMap.put(front.getTargetId(), iter);
                        orderedMessages.add(front);
                    }
                    while (realResult.size() < count && !orderedMessages.isEmpty()) {
                        Message front = orderedMessages.poll();
                        // Recorded even when the message is filtered out below, so a skipped
                        // message is not fetched again; skipped messages also do not count toward
                        // count.
                        owner.lastMessageIds.put(front.getTargetId(), front.getMessageId());
                        // 发送方向的消息仅在目标为主账号时保留
                        if(front.getMessageDirection() != Message.MessageDirection.SEND || AccountIdentifier.isBaseId(front.getTargetId())){                            
                            realResult.add(front);
                        }
                        Iterator<Message> iter = iteratorMap.get(front.getTargetId());
                        if (iter.hasNext()) {
                            orderedMessages.add(iter.next());
                        }
                    }
                }
                callback.onSuccess(realResult);
            }
            else {
                callback.onError();
            }
        }
    }

}
