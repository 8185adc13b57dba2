/*
 * Pairs the imported Conversation with a ZChatFriend so both travel as one object. The constructor
 * stores both references as given, null included, and either can be replaced later through its
 * setter.
 */
package com.jalvorix.zchat.entity;

import io.rong.imlib.model.Conversation;

/**
 * 
 * 类描述: 融云会话处理封装类
 *
 */
public class ZChatConversation {
	/**
	 * 融云会话信息
	 */
	private Conversation conversation;
	/**
	 * 用户信息
	 */
	private ZChatFriend zChatFriend;
	
	public ZChatConversation(Conversation conversation, ZChatFriend zChatFriend) {
		super();
		this.conversation = conversation;
		this.zChatFriend = zChatFriend;
	}
	public Conversation getConversation() {
		return conversation;
	}
	public ZChatFriend getzChatFriend() {
		return zChatFriend;
	}
	
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}
	public void setzChatFriend(ZChatFriend zChatFriend) {
		this.zChatFriend = zChatFriend;
	}
}
