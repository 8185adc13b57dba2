/*
 * Acts as the single receive listener for Rong messages and fans each message out to registered
 * listeners. It updates unread state according to whether any listener consumed the message and
 * reports the result back to Rong.
 */
package com.jalvorix.zchat.rong;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UnreadCountManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collection;

public enum ReceiveMessageDispatcher implements RongIMClient.OnReceiveMessageListener {
  INSTANCE;

  private final static String TAG = ReceiveMessageDispatcher.class.getSimpleName();

  /**
   * Guarded by the instance lock, which add, remove and dispatch all take, so the list never
   * changes during a dispatch from another thread.
   */
  private Collection<RongIMClient.OnReceiveMessageListener> listeners = new ArrayList<RongIMClient.OnReceiveMessageListener>();

  public void addListener(RongIMClient.OnReceiveMessageListener listener) {
    synchronized (this) {
      listeners.add(listener);
    }
  }

  public void removeListener(RongIMClient.OnReceiveMessageListener listener) {
    synchronized (this) {
      listeners.remove(listener);
    }
  }

  @Override
  public boolean onReceived(Message message, int left) {
    LogUtil.error(TAG, "onReceived, run in " + Thread.currentThread().getName());
    boolean resolved = false;
    synchronized (this) {
      // Every listener is called, even after one has consumed the message, because the call
      // happens before the result is combined.
      for (RongIMClient.OnReceiveMessageListener l : listeners) {
        boolean consumed = l.onReceived(message, left);
        resolved = resolved || consumed;
      }
      // An unconsumed message refreshes the global unread count; a consumed one clears unread
      // status for its target id.
      if (!resolved) {
        UnreadCountManager.refreshUnreadCount();
      } else {
        UnreadCountManager.clearUnreadStatusFor(message.getTargetId());
      }
      LogUtil.info(TAG, "resolved " + resolved);
      // Runs after the unread update, so an unconsumed chat-room message still refreshes counts
      // but is reported as handled.
      if ((resolved == false) && (message.getConversationType() == Conversation.ConversationType.CHATROOM)) {
        resolved = true;// 即使没找到对应的对话框监听器，聊天室消息也不向外层传递
      }
      return resolved;
    }
  }
}
