package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatConversation;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.FaceMessage;
import com.jalvorix.zchat.rong.msg.FollowMessage;
import com.jalvorix.zchat.rong.msg.GiftMessage;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;
import com.jalvorix.zchat.ui.view.ZChatRedDotView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.Date;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * List adapter for conversation rows. Each item must be a ZChatConversation, and the row's views
 * are filled only in setFriend.
 */
public class ConversationAdapter extends BaseListAdapter2 {
    private static final String TAG = ConversationAdapter.class.getSimpleName();

    public ConversationAdapter(final Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(final ItemHolder holder, final int position) {
        bindItem((ConversationViewHolder) holder, position);
    }

    public void bindItem(final ConversationViewHolder holder, final int position) {
        final ZChatConversation item = (ZChatConversation) getItemAt(position);
        holder.bind(item.getzChatFriend(), item.getConversation());

        // bind runs first so the holder already carries this row's friend and conversation when it
        // is handed to UserInfoEngine.
        UserInfoEngine.injectUserInfo(holder);
    }

    @Override
    public ItemHolder createViewHolder(final int type, final ViewGroup parent) {
        return createHolder(type, parent);
    }

    public ConversationViewHolder createHolder(final int type, final ViewGroup parent) {
        return new ConversationViewHolder(mInflater.inflate(R.layout.zchat_item_list_conversation, null));
    }

    /**
     * bind only stores the data. Every view is written later, in setFriend.
     */
    public static class ConversationViewHolder extends ItemHolder implements UserInfoEngine.UserInfoTarget {

        public final ImageView avatarView;
        public final TextView nicknameView;
        public final TextView messageView;
        public final TextView dateView;

        private UserInfoEngine.UserInfoLoader infoHolder;

        private ZChatFriend friend;
        private Conversation conversation;

        private ZChatRedDotView redDotView;

        public ConversationViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.zchat_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.zchat_nickname);
            messageView = (TextView) itemView.findViewById(R.id.zchat_message);
            dateView = (TextView) itemView.findViewById(R.id.zchat_date);

            redDotView = (ZChatRedDotView) itemView.findViewById(R.id.red_dot);
        }

        /**
         * Stores references only; nothing is drawn until setFriend is called.
         */
        void bind(ZChatFriend friend, Conversation conversation) {
            this.friend = friend;
            this.conversation = conversation;
        }

        @Override
        public void setLoader(final UserInfoEngine.UserInfoLoader loader) {
            this.infoHolder = loader;
        }

        @Override
        public UserInfoEngine.UserInfoLoader getLoader() {
            return infoHolder;
        }

        @Override
        public ZChatFriend getFriend() {
            return ZChatFriend.copyOfZChatFriend(friend);
        }

        @Override
        public void setFriend(final ZChatFriend friend) {
            // A null friend leaves every view as it was, so a reused row keeps its earlier
            // content.
            if (null != friend) {
                // this.friend is dereferenced right after this, so bind must have been given a
                // non-null friend.
                ZChatFriend.copyOfZChatFriend(friend, this.friend);

                LogUtil.info(TAG, "头像：[" + this.friend.getHeadimageurl() + "]");
                if (!TextUtils.isEmpty(this.friend.getHeadimageurl())) {
                    ImageLoader.getInstance().displayImage(this.friend.getHeadimageurl(), avatarView);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.zchat_default_header_icon,
                            avatarView);
                }

                // Only a null nickname falls back to the stranger label; an empty nickname shows
                // as empty.
                String nickname = this.friend.getNickname() == null ? "陌生人" : this.friend.getNickname();
                nicknameView.setText(nickname);

                if (null != conversation) {
                    MessageContent message = conversation.getLatestMessage();

                    if (message instanceof TextMessage) {
                        String msgText = ((TextMessage) message).getContent();
                        TextRenderer.render(this.messageView, msgText);
                    } else if (message instanceof ImageMessage) {
                        this.messageView.setText("[图片]");
                    } else if (message instanceof GiftMessage) {
                        this.messageView.setText("[礼物]");
                    } else if (message instanceof FollowMessage) {
                        // Follow and unfollow events show no preview text.
                        this.messageView.setText("");
                    } else if (message instanceof UnfollowMessage) {
                        this.messageView.setText("");
                    } else if (message instanceof RichContentMessage) {
                        String msgTitle = ((RichContentMessage) message).getTitle();
                        // A null title shows only the link tag; otherwise the title follows the
                        // tag.
                        messageView.setText(msgTitle == null ? "[链接]" : "[链接]" + msgTitle);
                    } else if (message instanceof FaceMessage) {
                        String emoText = ((FaceMessage) message).getEmoText();
                        // A null or empty emoji text becomes the default, so the preview is still
                        // a bracketed face label.
                        if (TextUtils.isEmpty(emoText)) {
                            emoText = "表情";
                        }
                        this.messageView.setText("[" + emoText + "]");
                    } else {
                        this.messageView.setText("[未知的消息类型]");
                    }

                    // Zero or negative unread counts hide the badge.
                    if (conversation.getUnreadMessageCount() <= 0) {
                        redDotView.setVisibility(View.GONE);
                    } else {
                        redDotView.setNumber(conversation.getUnreadMessageCount());
                        // The new number may change the badge's size, so it is measured again
                        // before being shown.
                        redDotView.requestLayout();
                        redDotView.setVisibility(View.VISIBLE);
                    }

                    String date;
                    long now = TimeFormatter.now().getTime();
                    // Only a sent time at or after the current clock uses the time pattern; every
                    // earlier time uses the date pattern.
                    if (now <= conversation.getSentTime()) {
                        date = TimeFormatter.timeFormat.get().format(new Date(conversation.getSentTime()));
                    } else {
                        date = TimeFormatter.dateFormat.get().format(new Date(conversation.getSentTime()));
                    }

                    this.dateView.setText(date);
                } else {
                    // Clears the row so a reused view shows no earlier conversation's message,
                    // date or badge.
                    this.messageView.setText("");
                    this.dateView.setText("");
                    redDotView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public Context getContext() {
            return itemView.getContext();
        }
    }
}
