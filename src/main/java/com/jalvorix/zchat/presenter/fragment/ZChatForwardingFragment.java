/*
 * Forwards a previously set rich-content message to a friend chosen from the inherited friend
 * list. Choosing a friend stores it as the target and shows a confirmation dialog naming them.
 * Sending builds a rich content message and sends it to that user as a private conversation.
 * setRichMsg must be called first, because picking a friend does nothing while no message is set.
 * The static accessors give code outside the class access to the private dialog, target friend and
 * send method.
 */
package com.jalvorix.zchat.presenter.fragment;

import cn.ab.xz.util.ForwardCancelHandler;
import cn.ab.xz.util.ForwardConfirmHandler;
import cn.ab.xz.util.ForwardResultCallback2;
import cn.ab.xz.util.ForwardSendCallback;
import cn.ab.xz.util.FriendListFragment;
import cn.ab.xz.util.PromptDialogFragment;
import cn.ab.xz.util.UrlUtil;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatRichMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.RichContentMessage;

public class ZChatForwardingFragment extends FriendListFragment {
  private PromptDialogFragment promptDialog = null;
  private ZChatRichMsg richMsg;
  private ZChatFriend targetFriend;

  /**
   * Static accessors expose private state and the private send method to code outside this class
   * that holds the fragment.
   */
  public static PromptDialogFragment getPromptDialog(ZChatForwardingFragment fragment) {
    return fragment.promptDialog;
  }

  public static void callSendRichMessage(ZChatForwardingFragment fragment, String targetId) {
    fragment.sendRichMessage(targetId);
  }

  public static ZChatFriend getTargetFriend(ZChatForwardingFragment fragment) {
    return fragment.targetFriend;
  }

  /**
   * Does nothing when RongIM or its client is not available, and dereferences richMsg without a
   * null check.
   */
  private void sendRichMessage(String targetId) {
    if ((RongIM.getInstance() != null) && (RongIM.getInstance().getRongIMClient() != null)) {
        Conversation.ConversationType conversationType;
        conversationType = Conversation.ConversationType.PRIVATE;

      // The link sent is the message's URL with a userId parameter set to the recipient's id added
      // by UrlUtil.appendParam.
      RichContentMessage richContentMessage = RichContentMessage
          .obtain(richMsg.getTitle(), richMsg.getContent(), richMsg.getImgUrl(),
              UrlUtil.appendParam(richMsg.getUrl(), "userId", targetId));
      RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId,
          richContentMessage, "有新消息", "有消息推送", new ForwardSendCallback(this, richContentMessage, targetId),
          new ForwardResultCallback2(this));
    }
  }

  /**
   * 设置富文本消息参数
   *
   * @param richMsgParam
   */
  public void setRichMsg(ZChatRichMsg richMsgParam) {
    this.richMsg = richMsgParam;
  }

  @Override
  public void openFriendHomepage(ZChatFriend friend) {
    // With no rich message set, picking a friend has no effect.
    if (richMsg != null) {
      targetFriend = friend;
      // The dialog and its listeners are created once and reused, so later picks only change the
      // displayed content.
      if (promptDialog == null) {
        promptDialog = PromptDialogFragment.newInstance(getActivity()).setTitle("确定发送给：")
            .showContentViews().setCancelText("取消").setConfirmText("确认")
            .setCancelListener(new ForwardCancelHandler(this))
            .setConfirmListener(new ForwardConfirmHandler(this));
      }
      // A null nickname is shown as an empty string.
      promptDialog.setContent(friend.getNickname() == null ? "" : friend.getNickname()).show(
          getActivity().getSupportFragmentManager(), "prompt_forwarding");

    }
  }
}
