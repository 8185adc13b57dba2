// Stand-in for the IM SDK's server: an in-memory store of issued tokens and each user's conversations.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's backend asks issueToken for a user's IM token; the client connects with it. A message
 * is kept twice: the sender's copy, and the receiver's copy rebuilt from the JSON bytes, which
 * counts as unread until cleared.
 */
public final class LocalImServer {

	private static final class Box {
		final Conversation.ConversationType type;
		final String targetId;
		final List<Message> messages = new ArrayList<Message>();
		int unread;
		long receivedTime;

		Box(Conversation.ConversationType type, String targetId) {
			this.type = type;
			this.targetId = targetId;
		}
	}

	private static final Map<String, String> userByToken = new HashMap<String, String>();
	private static final Map<String, Map<String, Box>> boxesByUser = new HashMap<String, Map<String, Box>>();
	private static final Map<String, Class<? extends MessageContent>> types = new HashMap<String, Class<? extends MessageContent>>();
	private static int lastMessageId;

	static {
		register(TextMessage.class);
		register(ImageMessage.class);
		register(RichContentMessage.class);
	}

	private LocalImServer() {
	}

	/** A new token for userId; every token issued stays valid. */
	public static synchronized String issueToken(String userId) {
		String token = UUID.randomUUID().toString();
		userByToken.put(token, userId);
		return token;
	}

	static synchronized String userOfToken(String token) {
		return token == null ? null : userByToken.get(token);
	}

	static synchronized void register(Class<? extends MessageContent> type) {
		types.put(type.getName(), type);
	}

	static synchronized boolean isRegistered(MessageContent content) {
		return content != null && types.get(content.getClass().getName()) == content.getClass();
	}

	private static Box box(String userId, Conversation.ConversationType type, String targetId) {
		Map<String, Box> boxes = boxesByUser.get(userId);
		if (boxes == null) {
			boxes = new HashMap<String, Box>();
			boxesByUser.put(userId, boxes);
		}
		String key = type + "/" + targetId;
		Box box = boxes.get(key);
		if (box == null) {
			box = new Box(type, targetId);
			boxes.put(key, box);
		}
		return box;
	}

	/** Keeps the sender's copy, still SENDING. */
	static synchronized Message store(String senderUserId, Conversation.ConversationType type, String targetId,
			MessageContent content) {
		Message message = new Message();
		message.setConversationType(type);
		message.setTargetId(targetId);
		message.setSenderUserId(senderUserId);
		message.setMessageId(++lastMessageId);
		message.setUId(UUID.randomUUID().toString());
		message.setSentTime(System.currentTimeMillis());
		message.setMessageDirection(Message.MessageDirection.SEND);
		message.setSentStatus(Message.SentStatus.SENDING);
		message.setContent(content);
		box(senderUserId, type, targetId).messages.add(message);
		return message;
	}

	/**
	 * Marks the sender's copy SENT and, in a private conversation with someone else, gives the
	 * receiver an unread copy decoded from the content's bytes. Returns that copy, or null.
	 */
	static Message deliver(Message sent) {
		Message received = null;
		synchronized (LocalImServer.class) {
			sent.setSentStatus(Message.SentStatus.SENT);
			String receiver = sent.getTargetId();
			if (sent.getConversationType() == Conversation.ConversationType.PRIVATE
					&& !receiver.equals(sent.getSenderUserId())) {
				MessageContent content = sent.getContent();
				received = new Message();
				received.setConversationType(sent.getConversationType());
				received.setTargetId(sent.getSenderUserId());
				received.setSenderUserId(sent.getSenderUserId());
				received.setMessageId(++lastMessageId);
				received.setUId(sent.getUId());
				received.setSentTime(sent.getSentTime());
				received.setMessageDirection(Message.MessageDirection.RECEIVE);
				received.setSentStatus(Message.SentStatus.SENT);
				received.setContent(MessageContent.decode(types.get(content.getClass().getName()), content.encode()));
				Box box = box(receiver, received.getConversationType(), received.getTargetId());
				box.messages.add(received);
				box.unread++;
				box.receivedTime = System.currentTimeMillis();
			}
		}
		if (received != null) {
			RongIMClient.received(sent.getTargetId(), received);
		}
		return received;
	}

	/**
	 * Sends content from senderUserId as the server would pass it on, for example a message from
	 * another user to the connected one. Returns the sender's copy.
	 */
	public static Message send(String senderUserId, Conversation.ConversationType type, String targetId,
			MessageContent content) {
		if (!isRegistered(content)) {
			throw new IllegalArgumentException("message type not registered");
		}
		Message message = store(senderUserId, type, targetId, content);
		deliver(message);
		return message;
	}

	/** userId's conversations of the given types (all when none), latest message first. */
	static synchronized List<Conversation> conversations(String userId, Conversation.ConversationType... types) {
		List<Conversation> list = new ArrayList<Conversation>();
		Map<String, Box> boxes = boxesByUser.get(userId);
		if (boxes == null) {
			return list;
		}
		List<Box> sorted = new ArrayList<Box>();
		for (Box box : boxes.values()) {
			if (!box.messages.isEmpty() && (types == null || types.length == 0 || contains(types, box.type))) {
				sorted.add(box);
			}
		}
		Collections.sort(sorted, (a, b) -> Integer.compare(last(b).getMessageId(), last(a).getMessageId()));
		for (Box box : sorted) {
			Conversation conversation = new Conversation();
			conversation.setConversationType(box.type);
			conversation.setTargetId(box.targetId);
			conversation.setUnreadMessageCount(box.unread);
			conversation.setReceivedTime(box.receivedTime);
			conversation.setSentTime(last(box).getSentTime());
			conversation.setLatestMessage(last(box).getContent());
			list.add(conversation);
		}
		return list;
	}

	private static Message last(Box box) {
		return box.messages.get(box.messages.size() - 1);
	}

	private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
		for (Conversation.ConversationType t : types) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Up to count messages older than oldestMessageId (any, when it is not positive), newest
	 * first.
	 */
	public static synchronized List<Message> history(String userId, Conversation.ConversationType type, String targetId,
			int oldestMessageId, int count) {
		List<Message> result = new ArrayList<Message>();
		Map<String, Box> boxes = boxesByUser.get(userId);
		Box box = boxes == null ? null : boxes.get(type + "/" + targetId);
		if (box == null) {
			return result;
		}
		for (int i = box.messages.size() - 1; i >= 0 && result.size() < count; i--) {
			Message message = box.messages.get(i);
			if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
				result.add(message);
			}
		}
		return result;
	}

	static synchronized void clearUnread(String userId, Conversation.ConversationType type, String targetId) {
		Map<String, Box> boxes = boxesByUser.get(userId);
		Box box = boxes == null ? null : boxes.get(type + "/" + targetId);
		if (box != null) {
			box.unread = 0;
		}
	}
}
