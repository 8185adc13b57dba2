/*
 * Turns the network result of an orders-history request into calls on the OrderRepository
 * listener. A success is written as JSON to the file cache under cacheKey and then delivered
 * through onOrdersHistory. Client errors with code 40001, 40002 or 40005 are reported as onEmpty.
 * Every other client error, and each connection, server or other exception, goes to onError.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.OrdersHistoryInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class OrdersHistoryCallback implements ResultCallback2 {
  final String cacheKey;
  final Context context;
  final OrderRepository.OrdersHistoryListener listener;

  OrdersHistoryCallback(String cacheKey, Context context, OrderRepository.OrdersHistoryListener listener) {
    this.cacheKey = cacheKey;
    this.context = context;
    this.listener = listener;
  }

  public void cacheAndNotify(OrdersHistoryInfo entity) {
    // A failed cache write is printed and skipped, so the listener still receives the fresh data.
    try {
      FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(entity), context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    listener.onOrdersHistory(entity);
  }

  @Override
  public void onClientException(ClientException e) {
    if (e.getErrorCode() == 40001 || e.getErrorCode() == 40002 || e.getErrorCode() == 40005) {
      listener.onEmpty();
    } else {
      listener.onError(e);
    }
  }

  @Override
  public void onConnectionException(ConnectionException e) {
    listener.onError(e);
  }

  @Override
  public void onOtherException(OtherException e) {
    listener.onError(e);
  }

  @Override
  public void onServerException(ServerException e) {
    listener.onError(e);
  }

  @Override
  public void onSuccess(final Object entity) throws IOException {
    cacheAndNotify((OrdersHistoryInfo) entity);
  }
}
