/*
 * Result callback for a forwarded IM message. A failure alerts "发送失败" in the fragment's activity,
 * and a success does nothing, so the screen stays as it is.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatForwardingFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class ForwardResultCallback2 extends RongIMClient.ResultCallback<Message> {
  final ZChatForwardingFragment fragment;

  public ForwardResultCallback2(ZChatForwardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(RongIMClient.ErrorCode code) {
    DialogUtil.alert(fragment.getActivity(), "发送失败");
  }

  @Override
  public void onSuccess(Message data) {}
}
