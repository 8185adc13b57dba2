/*
 * Handles the WeChat prepay response that PayDispatcher requests. On success it clears loading and
 * hands the prepay info with payTag to the global ZChatGlobals.listener. On failure it clears
 * loading and shows the error description in a dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatWXinPrePay;
import com.jalvorix.zchat.entity.ZChatWXinPrePayInfo;

class WeChatPayCallback implements PayApi.WeiXinPrePayListener {
  final PayDispatcher owner;
  final BaseActivity mActivity;
  final String payTag;

  WeChatPayCallback(PayDispatcher owner, BaseActivity mActivity, String payTag) {
    this.owner = owner;
    this.mActivity = mActivity;
    this.payTag = payTag;
  }

  public void handleWeChatPrepay(ZChatWXinPrePayInfo prePayInfo) {
    // There is no isActive check here, unlike the Alipay and LianLian callbacks, so the prepay
    // result is forwarded in every case.
    mActivity.setLoading(false);
    ZChatWXinPrePay prepayData = prePayInfo.getPrepayinfo();
    // The static listener must be set before a WeChat payment starts; if it is null this line
    // throws NullPointerException.
    ZChatGlobals.listener.onPrePayResult(prepayData, payTag);
  }

  @Override
  public void onStart() {
    mActivity.setLoading(false);
  }

  @Override
  public void onFailure(ResponseException state) {
    mActivity.setLoading(false);
    DialogUtil.alert(BaseApplication.getContext(), state.getDesc());
  }

  @Override
  public void onSuccess(ZChatWXinPrePayInfo result) {
    handleWeChatPrepay(result);
  }
}
