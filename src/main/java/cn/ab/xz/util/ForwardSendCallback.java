/*
 * Send callback for forwarding a rich-content message. The message and target id are held so they
 * can be used after success. A success alerts "已发送", broadcasts the message as a private
 * conversation to the target, and finishes the forwarding activity. An error only alerts and
 * leaves the screen open.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatForwardingFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.RichContentMessage;

public class ForwardSendCallback extends RongIMClient.SendMessageCallback {
  final ZChatForwardingFragment fragment;
  final RichContentMessage message;
  final String targetId;

  public ForwardSendCallback(ZChatForwardingFragment fragment, RichContentMessage message,
      String targetId) {
    this.fragment = fragment;
    this.message = message;
    this.targetId = targetId;
  }

  @Override
  public void onError(Integer messageId, RongIMClient.ErrorCode code) {
    DialogUtil.alert(fragment.getActivity(), "发送失败");
  }

  @Override
  public void onSuccess(Integer messageId) {
    DialogUtil.alert(fragment.getActivity(), "已发送");
    ConversationMergeHelper.broadcastMessage(Conversation.ConversationType.PRIVATE, message,
        targetId);
    // Finishing comes after the broadcast, so the message is already handed on before the
    // forwarding screen closes.
    fragment.getActivity().finish();
  }
}
