// Stand-in for the IM SDK's client: works on the in-memory LocalImServer and calls back on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * Every callback and every received message is posted to the main looper, in the order the calls
 * were made. A content is stored once it is handed over (ResultCallback) and then passed on to the
 * receiver (SendMessageCallback).
 */
public class RongIMClient {

	public enum ErrorCode {
		UNKNOWN(-1, "unknown error"),
		NOT_CONNECTED(30001, "not connected"),
		TOKEN_INCORRECT(31004, "token incorrect"),
		PARAMETER_ERROR(33003, "parameter error");

		private final int value;
		private final String message;

		ErrorCode(int value, String message) {
			this.value = value;
			this.message = message;
		}

		public int getValue() {
			return value;
		}

		public String getMessage() {
			return message;
		}

		public static ErrorCode valueOf(int value) {
			for (ErrorCode code : values()) {
				if (code.value == value) {
					return code;
				}
			}
			return UNKNOWN;
		}
	}

	public interface OnReceiveMessageListener {
		/** left: how many more received messages follow this one. */
		boolean onReceived(Message message, int left);
	}

	public abstract static class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);

		/** Hands on a result, which must be a T. */
		@SuppressWarnings("unchecked")
		public void onCallback(Object t) {
			onSuccess((T) t);
		}

		public void onFail(ErrorCode errorCode) {
			onError(errorCode);
		}

		public void onFail(int errorCode) {
			onFail(ErrorCode.valueOf(errorCode));
		}
	}

	/** onSuccess gets the connected user's id. */
	public abstract static class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	/** Called once the message has been passed on; the Integer is its message id. */
	public abstract static class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public abstract static class SendImageMessageCallback {
		public abstract void onAttached(Message message);

		public abstract void onError(Message message, ErrorCode errorCode);

		public abstract void onProgress(Message message, int progress);

		public abstract void onSuccess(Message message);
	}

	private static RongIMClient instance;
	private static OnReceiveMessageListener receiveListener;

	private volatile String currentUserId;

	public static synchronized RongIMClient getInstance() {
		if (instance == null) {
			instance = new RongIMClient();
		}
		return instance;
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public static void registerMessageType(Class<? extends MessageContent> type) {
		LocalImServer.register(type);
	}

	/** A token that LocalImServer issued connects as its user; any other is refused. */
	public void connect(final String token, final ConnectCallback callback) {
		post(() -> {
			String userId = LocalImServer.userOfToken(token);
			if (userId == null) {
				if (callback != null) {
					callback.onTokenIncorrect();
				}
				return;
			}
			currentUserId = userId;
			if (callback != null) {
				callback.onCallback(userId);
			}
		});
	}

	public void logout() {
		currentUserId = null;
	}

	static void received(String receiverUserId, final Message message) {
		final RongIMClient client = instance;
		if (client == null || !receiverUserId.equals(client.currentUserId)) {
			return;
		}
		post(() -> {
			OnReceiveMessageListener listener = receiveListener;
			if (listener != null && receiverUserId.equals(client.currentUserId)) {
				listener.onReceived(message, 0);
			}
		});
	}

	private static <T> void fail(ResultCallback<T> callback, ErrorCode code) {
		if (callback != null) {
			post(() -> callback.onFail(code));
		}
	}

	private static <T> void succeed(ResultCallback<T> callback, T result) {
		if (callback != null) {
			post(() -> callback.onCallback(result));
		}
	}

	/**
	 * The message is stored (resultCallback gets it, SENDING) and then passed on (callback gets its
	 * id, SENT). Without a connection, or for an unregistered content type, both get an error.
	 */
	public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback,
			final ResultCallback<Message> resultCallback) {
		final String userId = currentUserId;
		ErrorCode error = userId == null ? ErrorCode.NOT_CONNECTED
				: (targetId == null || type == null || !LocalImServer.isRegistered(content)) ? ErrorCode.PARAMETER_ERROR : null;
		if (error != null) {
			fail(resultCallback, error);
			if (callback != null) {
				post(() -> callback.onError(null, error));
			}
			return;
		}
		final Message message = LocalImServer.store(userId, type, targetId, content);
		succeed(resultCallback, message);
		post(() -> {
			LocalImServer.deliver(message);
			if (callback != null) {
				callback.onSuccess(message.getMessageId());
			}
		});
	}

	/**
	 * Like sendMessage; the local store stands for the file server, so the uploaded image's remote
	 * uri is its local one.
	 */
	public void sendImageMessage(Conversation.ConversationType type, String targetId, final ImageMessage content,
			String pushContent, String pushData, final SendImageMessageCallback callback) {
		final String userId = currentUserId;
		if (userId == null || targetId == null || type == null || content == null) {
			final ErrorCode error = userId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR;
			if (callback != null) {
				post(() -> callback.onError(null, error));
			}
			return;
		}
		final Message message = LocalImServer.store(userId, type, targetId, content);
		post(() -> {
			if (callback != null) {
				callback.onAttached(message);
			}
			if (content.getRemoteUri() == null) {
				content.setRemoteUri(content.getLocalUri());
			}
			if (callback != null) {
				callback.onProgress(message, 100);
			}
			LocalImServer.deliver(message);
			if (callback != null) {
				callback.onSuccess(message);
			}
		});
	}

	/** The current user's conversations of the given types (all when none), latest first. */
	public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
		String userId = currentUserId;
		if (userId == null) {
			fail(callback, ErrorCode.NOT_CONNECTED);
		} else {
			succeed(callback, LocalImServer.conversations(userId, types));
		}
	}

	/**
	 * Up to count messages of the conversation older than oldestMessageId (the latest ones when it
	 * is -1), newest first.
	 */
	public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
			ResultCallback<List<Message>> callback) {
		String userId = currentUserId;
		if (userId == null) {
			fail(callback, ErrorCode.NOT_CONNECTED);
		} else {
			succeed(callback, LocalImServer.history(userId, type, targetId, oldestMessageId, count));
		}
	}

	public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
			ResultCallback<Boolean> callback) {
		String userId = currentUserId;
		if (userId == null) {
			fail(callback, ErrorCode.NOT_CONNECTED);
		} else {
			LocalImServer.clearUnread(userId, type, targetId);
			succeed(callback, Boolean.TRUE);
		}
	}
}
