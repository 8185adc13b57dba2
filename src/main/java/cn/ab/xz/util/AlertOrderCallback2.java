/*
 * Passes a successful alert-order response to the wrapped callback first, then saves it to the
 * user cache under the order id given at construction; a null entity still reaches the callback
 * but is not cached.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.AlertOrderInfo;

final class AlertOrderCallback2 extends ResponseCallbackAdapter {
  final String orderId;

  AlertOrderCallback2(SuccessCallback callback, String orderId) {
    super(callback);
    this.orderId = orderId;
  }

  public void handleAlertOrder(AlertOrderInfo entity) {
    super.onSuccess(entity);
    if (entity != null) {
      UserCache.saveUserCache(entity, orderId);
    }

  }

  @Override
  public void onSuccess(Object entity) {
    handleAlertOrder((AlertOrderInfo) entity);
  }
}
