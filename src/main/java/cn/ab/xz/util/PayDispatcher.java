/*
 * Starts an order payment through one of three channels by asking PayApi for that channel's order
 * data. Each request carries a callback bound to the calling activity, and the callback finishes
 * the payment or shows the error. Each channel has an overload without payTag that passes "".
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class PayDispatcher {

  /**
   * The untagged overload forwards "" as payTag, so the callback receives an empty tag.
   */
  public void payWithWeChat(String orderId, int money, BaseActivity mActivity) {
    payWithWeChat("", orderId, money, mActivity);
  }

  public void payWithWeChat(String payTag, String orderId, final int money,
      final BaseActivity mActivity) {
    String userId = UserSession.getUserId(BaseApplication.getContext());
    // Only the WeChat request sends the user id. Its callback keeps payTag so the tag reaches
    // the prepay listener.
    PayApi.requestWeiXinPrePayInfo(userId, orderId, money, new WeChatPayCallback(this, mActivity, payTag));
  }

  /**
   * The untagged Alipay overload forwards "" as payTag.
   */
  public void payWithAliPay(String orderId, int money, BaseActivity mActivity) {
    payWithAliPay("", orderId, money, mActivity);
  }

  public void payWithAliPay(String payTag, String orderId, int money, final BaseActivity mActivity) {
    PayApi.requestAliPayInfo(orderId, money, new AliPayCallback(this, mActivity));
  }

  /**
   * The untagged LianLian overload forwards "" so LianlianPayer receives an empty tag.
   */
  public void payWithLianLian(String orderId, int money, final BaseActivity mActivity) {
    payWithLianLian("", orderId, money, mActivity);
  }

  public void payWithLianLian(String payTag, String orderId, int money, final BaseActivity mActivity) {
    PayApi.requestLianLianPayInfo(orderId, money, "", "", "", new LianLianPayCallback(this, mActivity, payTag));
  }
}
