/*
 * Hands a successful order-info response to the wrapped callback, then writes it as JSON into the
 * file cache under cacheKey. Because the callback runs first, a failed cache write is only printed
 * and never reaches the caller.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.market.OrderInfo;

final class OrderInfoCallback extends ResponseCallbackAdapter {
  final String cacheKey;
  final Context context;

  OrderInfoCallback(SuccessCallback callback, String cacheKey, Context context) {
    super(callback);
    this.cacheKey = cacheKey;
    this.context = context;
  }

  public void cacheOrder(OrderInfo info) {
    super.onSuccess(info);
    try {
      FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(Object entity) {
    cacheOrder((OrderInfo) entity);
  }
}
