/*
 * Confirm handler for the forwarding prompt. It dismisses the dialog and then asks the forwarding
 * fragment to send its rich message to the chosen friend's user id.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatForwardingFragment;

public class ForwardConfirmHandler implements PromptDialogFragment.PromptConfirmListener {
  final ZChatForwardingFragment fragment;

  public ForwardConfirmHandler(ZChatForwardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void confirm() {
    ZChatForwardingFragment.getPromptDialog(fragment).getDialog().dismiss();
    ZChatForwardingFragment.callSendRichMessage(fragment,
        ZChatForwardingFragment.getTargetFriend(fragment).getUserid());
  }
}
