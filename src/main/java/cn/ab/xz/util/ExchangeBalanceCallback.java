/*
 * Casts the untyped onSuccess data to ZChatExchangeBalanceInfo and hands it to the wrapped
 * callback through the parent's onSuccess.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatExchangeBalanceInfo;

final class ExchangeBalanceCallback extends DelegatingCallback {
  ExchangeBalanceCallback(final SuccessCallback delegate) {
    super(delegate);
  }

  public void handleExchangeBalance(final ZChatExchangeBalanceInfo exchangeBalanceInfo) {
    super.onSuccess(exchangeBalanceInfo);
  }

  @Override
  public void onSuccess(final Object data) {
    handleExchangeBalance((ZChatExchangeBalanceInfo) data);
  }
}
