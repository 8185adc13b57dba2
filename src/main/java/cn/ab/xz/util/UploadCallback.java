/*
 * Turns the result of the upload sent by UploadHelper into UploadListener calls. A success is cast
 * to UploadEntityInfo and passed to onUploaded. Client errors with code 40001, 40002 or 40005 call
 * onTokenInvalid. Every other client error, and each connection, server or other exception, goes
 * to onError.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.UploadEntityInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class UploadCallback implements ResultCallback2 {
  final UploadHelper.UploadListener listener;

  UploadCallback(UploadHelper.UploadListener listener) {
    this.listener = listener;
  }

  public void notifySuccess(UploadEntityInfo entity) {
    listener.onUploaded(entity);
  }

  @Override
  public void onClientException(ClientException e) {
    if (e.getErrorCode() == 40001 || e.getErrorCode() == 40002 || e.getErrorCode() == 40005) {
      listener.onTokenInvalid();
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
  public void onSuccess(Object entity) throws IOException {
    notifySuccess((UploadEntityInfo) entity);
  }
}
