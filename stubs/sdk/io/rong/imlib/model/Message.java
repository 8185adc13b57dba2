// Stand-in for the IM SDK: one stored message as one user's side of a conversation sees it.
package io.rong.imlib.model;

public class Message {

	public enum MessageDirection {
		SEND, RECEIVE
	}

	public enum SentStatus {
		SENDING, FAILED, SENT
	}

	private Conversation.ConversationType conversationType;
	private String targetId;
	private String senderUserId;
	private int messageId;
	private String uId;
	private long sentTime;
	private MessageDirection messageDirection;
	private SentStatus sentStatus;
	private MessageContent content;

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}

	/** The other party of the conversation, for sent and received messages alike. */
	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	/** Local id; a later message has a greater id. */
	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	/** Id shared by the sender's and the receiver's copy. */
	public String getUId() {
		return uId;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	public SentStatus getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(SentStatus sentStatus) {
		this.sentStatus = sentStatus;
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}
}
