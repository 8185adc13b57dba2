/*
 * Cancel handler for the forwarding prompt. It only dismisses the fragment's prompt dialog and
 * sends nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatForwardingFragment;

public class ForwardCancelHandler implements PromptDialogFragment.PromptCancelListener {
  final ZChatForwardingFragment fragment;

  public ForwardCancelHandler(ZChatForwardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void cancel() {
    ZChatForwardingFragment.getPromptDialog(fragment).getDialog().dismiss();
  }
}
