/*
 * Reduces an order-status request to a plain success or failure for the OrderRepository listener.
 * Each of the four exception types calls onFailure without details, and a success calls onSuccess
 * without passing the StatusInfo on.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

final class StatusCallback implements ResultCallback2<StatusInfo> {
  final OrderRepository.OrderStatusListener listener;

  StatusCallback(OrderRepository.OrderStatusListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClientException(ClientException e) {
    listener.onFailure();
  }

  @Override
  public void onConnectionException(ConnectionException e) {
    listener.onFailure();
  }

  @Override
  public void onOtherException(OtherException e) {
    listener.onFailure();
  }

  @Override
  public void onServerException(ServerException e) {
    listener.onFailure();
  }

  @Override
  public void onSuccess(StatusInfo entity) {
    listener.onSuccess();
  }
}
