/*
 * Backs a chat conversation list that grows at both ends: loadHistory prepends older batches at
 * the top, and addMessageToBottom appends new messages. setItems is disabled, so only those two
 * paths change items. Each row's view type comes from the first MessageItemType in messageTypes
 * whose matches accepts the message, doubled and offset by direction. createMessageHolder repeats
 * that search to ask the chosen type for a receive or send holder, and bindMessage then decides
 * per row whether the date header shows.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.zchat.ui.view.LoadMoreFromTopListView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationAdapter2 extends BaseListAdapter2 {

    private static final String TAG = ConversationAdapter2.class.getSimpleName();


    /**
     * Optional; when it is null, paging state and scrolling are skipped but items still update.
     */
    private LoadMoreFromTopListView listView;

    /**
     * Order matters: the first matching provider wins, and its index becomes part of the view
     * type, so inserting or reordering entries renumbers every view type.
     */
    private List<MessageItemType> messageTypes;
    {
        messageTypes = new ArrayList<MessageItemType>();
        messageTypes.add(new FollowMessageProvider());
        messageTypes.add(new UnfollowMessageProvider());
        messageTypes.add(new TextMessageProvider());
        messageTypes.add(new ImageMessageProvider());
        messageTypes.add(new GiftMessageProvider());
        messageTypes.add(new RichContentMessageProvider());
        messageTypes.add(new FaceMessageType());
        messageTypes.add(new UnknownMessageProvider());
    }


    public ConversationAdapter2(Context context) {
        super(context);
    }


    public void loadHistory(List<Message> messages) {
        // A null batch or one under 20 messages is taken as the end of history, so the list stops
        // offering to load more; a full batch only hides the progress indicator.
        if (messages == null || messages.size() < 20) {
            //no more msg
            if (listView != null) {
                listView.setAllLoaded();
            }
        } else {
            if (listView != null) {
                listView.hideProgress();
            }
        }
        // An empty batch returns after the paging state is updated and leaves items untouched.
        if (messages == null || messages.size() <= 0) {
            return;
        }

        // needLocate is true only for the batch that creates items, so only the first load moves
        // the selection.
        boolean needLocate = false;
        if (items == null) {
            items = new ArrayList<Object>();
            needLocate = true;
        }
        // This reverses the caller's list in place before inserting it at index 0, so the batch's
        // last element ends up at the top: [m3, m2, m1] lands as m1, m2, m3 above the existing
        // rows.
        Collections.reverse(messages);
        items.addAll(0, messages);

        notifyDataSetChanged();
        if (needLocate && listView != null) {
            listView.setSelection(130);
        }
    }

    @Override
    public void bindViewHolder(ItemHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    /**
     * The date header is hidden for a sent EmptyMarker row. Otherwise it shows on the first row,
     * on the row after a sent EmptyMarker, or when this message and the previous one were sent
     * more than one minute apart.
     */
    public void bindMessage(MessageViewHolder holder, int position) {
        holder.bind((io.rong.imlib.model.Message) getItemAt(position));
        Message msg = (Message) getItemAt(position);

        if ((msg.getContent() instanceof EmptyMarker) && msg.getMessageDirection()
                == Message.MessageDirection.SEND) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.dateView.setVisibility(View.VISIBLE);
            } else {
                Message preMsg = (Message) getItemAt(position - 1);
                if ((preMsg.getContent() instanceof EmptyMarker) && preMsg.getMessageDirection()
                        == Message.MessageDirection.SEND) {
                    holder.dateView.setVisibility(View.VISIBLE);
                } else {
                    long pre = preMsg.getSentTime();
                    long current = msg.getSentTime();
                    long duration = pre - current;
                    // The gap is taken as an absolute value, so order doesn't matter. Send times
                    // 10:00:00 and 10:00:45 differ by 45000 ms and hide the header, while 10:00:00
                    // and 10:01:30 differ by 90000 ms and show it.
                    if (Math.abs(duration) > 60 * 1000) {
                        holder.dateView.setVisibility(View.VISIBLE);
                    } else {
                        holder.dateView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Throws so that items can only change through loadHistory and addMessageToBottom.
     */
    @Override
    public void setItems(List items) {
        throw new UnsupportedOperationException();
    }

    public void setListView(LoadMoreFromTopListView listView) {
        this.listView = listView;
    }


    public void addMessageToBottom(Message message) {
        if (message != null) {
            LogUtil.info(TAG, "addDataToBottom");
            // Creates the list lazily when a live message arrives before any history has loaded.
            if (items == null) {
                items = new ArrayList<Object>();
            }
            items.add( message);
            notifyDataSetChanged();
            if (listView != null) {
                // The list's header row comes first, so the newest message is at items.size().
                listView.setSelection(items.size());
            }
        }
    }



    @Override
    public ItemHolder createViewHolder(int viewType, ViewGroup parent) {
        return createMessageHolder(viewType, parent);
    }

    @Override
    public int getItemViewType(int position) {
        Message msg = (Message) getItemAt(position);
        int messageTypeIndex = 0;
        // If no provider matches, the loop ends with messageTypeIndex equal to
        // messageTypes.size().
        for (messageTypeIndex = 0; messageTypeIndex < messageTypes.size(); messageTypeIndex++) {
            MessageItemType itemType = messageTypes.get(messageTypeIndex);
            if (itemType.matches(msg)) {
                break;
            }
        }
        Message.MessageDirection msgDirection = msg.getMessageDirection();
        // Received messages get even types and all others odd ones: a text message at index 2
        // gives 4 when received and 5 when sent.
        if (Message.MessageDirection.RECEIVE == msgDirection) {
            return 2 * messageTypeIndex;
        } else {
            return 2 * messageTypeIndex + 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // With 8 providers this returns 18, which covers the highest possible type, 2*8+1 = 17,
        // from the no-match case.
        return (messageTypes.size() + 1) * 2;
    }

    public MessageViewHolder createMessageHolder(int viewType, ViewGroup parent) {
        // BaseListAdapter2.getView passes the row's position as viewType.
        Message msg = (Message) getItemAt(viewType);
        // Same first-match search as getItemViewType; when nothing matches, itemType is left at
        // the last entry in the list.
        MessageItemType itemType = null;
        for (int messageTypeIndex = 0; messageTypeIndex < messageTypes.size(); messageTypeIndex++) {
            itemType = messageTypes.get(messageTypeIndex);
            if (itemType.matches(msg)) {
                break;
            }
        }
        // Any direction other than RECEIVE uses the send holder, matching the odd view types.
        Message.MessageDirection msgDirection = msg.getMessageDirection();
        if (Message.MessageDirection.RECEIVE == msgDirection) {
            return itemType.createReceiveHolder(mInflater);
        } else {
            return itemType.createSendHolder(mInflater);
        }
    }

}
