/*
 * Shows a friend list as rows with avatar, nickname, latest message, time and an unread badge, and
 * can merge chat conversations into it. setFriends and setConversations each rebuild the displayed
 * items through updateDataSet, so they may be called in either order. Rows are bound in two
 * stages: bindFriendHolder only records the friend and its conversation on the holder and hands
 * the holder to UserInfoEngine, while the visible fields are filled in the holder's setFriend.
 * Unread counts live in the shared conversation map, and markRead and markAllRead reset them there
 * before redrawing.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.FollowMessage;
import com.jalvorix.zchat.rong.msg.GiftMessage;
import com.jalvorix.zchat.ui.view.ZChatRedDotView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendListAdapter extends BaseListAdapter2<ZChatFriend, ItemHolder> {

	private static final String TAG = FriendListAdapter.class.getSimpleName();
	/**
	 * Conversations keyed by user id; this field is never null after setConversations, which
	 * replaces null with an empty map.
	 */
	private HashMap<String, Conversation> conversations = new HashMap<String, Conversation>();
	/**
	 * When true, conversations with users outside the friend list get placeholder rows.
	 */
	private boolean mergeConversations = false;
	private List<ZChatFriend> friends = null;

	public FriendListAdapter(Context context) {
		super(context);
	}

	/**
	 * Without merging, items is the friends list itself, not a copy, and null gives an empty list.
	 * With merging, each conversation key that is not among the friend ids becomes a bare
	 * ZChatFriend holding only that id, placed before all friends. For example, friends [A, B] and
	 * conversations {B, C} give [C, A, B]. Placeholders follow the map's iteration order.
	 */
	private void updateDataSet() {
		if (!mergeConversations) {
			items = friends;
		} else {
			if (friends == null) {
				// Replacing null here also stores the empty list in friends, so later merges start
				// from it.
				friends = new ArrayList<ZChatFriend>();
			}
			Set<String> friendsIds = new HashSet<String>();
			for (int i = 0; i < friends.size(); i++) {
				friendsIds.add(friends.get(i).getUserid());
			}
			List<ZChatFriend> newCons = new ArrayList<ZChatFriend>();
			for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
				if (!friendsIds.contains(entry.getKey())) {
					ZChatFriend e = new ZChatFriend();
					e.setUserid(entry.getKey());
					newCons.add(e);
				}
			}

			items = new ArrayList<ZChatFriend>();
			items.addAll(newCons);
			items.addAll(friends);
		}
		notifyDataSetChanged();
	}

	/**
	 * Zeroes the unread count of every conversation, including users that are not shown, and
	 * returns all of their ids.
	 */
	public List<String> markAllRead() {
		List<String> conversationIds = new ArrayList<String>();
		for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
			conversationIds.add(entry.getKey());
			entry.getValue().setUnreadMessageCount(0);
		}
		notifyDataSetChanged();
		return conversationIds;
	}

	/**
	 * Only conversations of displayed rows are checked, so unread counts of conversations that are
	 * not in the items are ignored.
	 */
	public boolean hasUnreadMessages() {
		if (conversations.size() <= 0) {
			return false;
		}
		if (getCount() <= 0) {
			return false;
		}
		for (int i = 0; i < getCount(); i++) {
			ZChatFriend item = getItemAt(i);
			Conversation con = conversations.get(item.getUserid());
			if (con != null && con.getUnreadMessageCount() > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void bindViewHolder(ItemHolder holder, int position) {
		bindFriendHolder((FriendHolder) holder, position);
	}

	public void bindFriendHolder(FriendHolder holder, int position) {
		ZChatFriend friend = getItemAt(position);
		// A missing conversation is stored as null, which setFriend treats as having no messages.
		Conversation conversation = this.conversations.get(friend.getUserid());
		holder.bind(friend, conversation);
		UserInfoEngine.injectUserInfo(holder);
	}

	public void setConversations(HashMap<String, Conversation> conversations) {
		this.conversations = conversations;
		if (this.conversations == null) {
			this.conversations = new HashMap<String, Conversation>();
		}
		updateDataSet();
	}

	public void setFriends(boolean showConversations, List<ZChatFriend> friends) {
		this.mergeConversations = showConversations;
		this.friends = friends;
		updateDataSet();
	}

	public FriendHolder createFriendHolder(int viewType, ViewGroup parent) {
		// Inflates with no parent, so the layout root's parameters are not applied against the
		// list.
		return new FriendHolder(mInflater.inflate(R.layout.zchat_item_friend, null));
	}

	@Override
	public FriendHolder createViewHolder(int viewType, ViewGroup parent) {
		return createFriendHolder(viewType, parent);
	}

	public void markRead(String userId) {
		Conversation conversation = conversations.get(userId);
		// Unknown user ids leave the list untouched and skip the redraw.
		if (conversation != null) {
			conversation.setUnreadMessageCount(0);
			notifyDataSetChanged();
		}
	}

	// Items are built from friends and conversations only
	@Override
	public void setItems(List<ZChatFriend> list) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Row holder that also serves as the target for UserInfoEngine: it exposes the bound friend
	 * and accepts a loader and new user info.
	 */
	public static class FriendHolder extends ItemHolder implements UserInfoEngine.UserInfoTarget {
		public final ImageView avatarView;
		public final TextView nicknameView;
		public final TextView messageView;
		public final TextView dateView;
		private ZChatFriend friend;
		private ZChatRedDotView redDotView;
		private Conversation conversation;
		private UserInfoEngine.UserInfoLoader userInfoCallback;

		public FriendHolder(View itemView) {
			super(itemView);
			this.avatarView = (ImageView) itemView.findViewById(R.id.zchat_avatar);
			this.nicknameView = (TextView) itemView.findViewById(R.id.zchat_nickname);
			this.messageView = (TextView) itemView.findViewById(R.id.zchat_message);
			this.dateView = (TextView) itemView.findViewById(R.id.zchat_date);
			this.redDotView = (ZChatRedDotView) itemView.findViewById(R.id.red_dot);
		}

		@Override
		public ZChatFriend getFriend() {
			return ZChatFriend.copyOfZChatFriend(friend);
		}

		@Override
		public UserInfoEngine.UserInfoLoader getLoader() {
			return userInfoCallback;
		}

		void bind(ZChatFriend friend, Conversation conversation) {
			this.friend = friend;
			this.conversation = conversation;
		}

		@Override
		public void setLoader(UserInfoEngine.UserInfoLoader loader) {
			this.userInfoCallback = loader;
		}

		@Override
		public void setFriend(ZChatFriend newFriend) {
			// A null update is ignored, and the row stays as it was. Otherwise the two-argument
			// copyOfZChatFriend runs first, and every field below is read from the bound friend.
			if (newFriend != null) {
				ZChatFriend.copyOfZChatFriend(newFriend, friend);
				LogUtil.info(TAG, "头像：[" + friend.getHeadimageurl() + "]");
				if (!TextUtils.isEmpty(friend.getHeadimageurl())) {
					ImageLoader.getInstance().displayImage(friend.getHeadimageurl(), avatarView);
				} else {
					// An empty or missing avatar URL falls back to the app icon, so a recycled row
					// does not keep another user's picture.
					avatarView.setImageResource(R.drawable.zchat_icon_launcher);
				}
				// A null nickname shows a fixed placeholder label instead.
				String nickname = friend.getNickname() == null ? "陌生人" : friend.getNickname();
				nicknameView.setText(nickname);

				if (conversation != null) {
					MessageContent message = conversation.getLatestMessage();
					// The preview depends on the message type: text goes through TextRenderer,
					// images and gifts get bracketed labels, and follow messages show nothing. Any
					// other type, including no message at all, gets an unknown-type label.
					if (message instanceof TextMessage) {
						TextRenderer.render(messageView, ((TextMessage) message).getContent());
					} else if (message instanceof ImageMessage) {
						messageView.setText("[图片]");
					} else if (message instanceof GiftMessage) {
						messageView.setText("[礼物]");
					} else if (message instanceof FollowMessage) {
						messageView.setText("");
					} else {
						messageView.setText("[未知的消息类型]");
					}
					// A zero or negative count hides the badge; otherwise the number is set and a
					// layout is requested before the badge is shown.
					if (conversation.getUnreadMessageCount() <= 0) {
						redDotView.setVisibility(View.GONE);
					} else {
						redDotView.setNumber(conversation.getUnreadMessageCount());
						redDotView.requestLayout();
						redDotView.setVisibility(View.VISIBLE);
					}
					dateView.setText(TimeFormatter.MESSAGE_TIME_FORMAT.get().format(new Date(conversation.getSentTime())));
				} else {
					// Without a conversation all message fields are cleared, because the view may
					// be a recycled row of another friend.
					messageView.setText("");
					dateView.setText("");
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
