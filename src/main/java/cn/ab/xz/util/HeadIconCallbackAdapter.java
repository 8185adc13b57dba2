/*
 * Connects HttpClient's ResultCallback2 to the ChangeHeadIconCallback used by
 * PhotoUploadApi.changeHeadIcon. A success casts the response to ZChatChangeHeadIconInfo and
 * forwards it with no caching. Client errors 40001, 40002 and 40005 go to onStart, and all other
 * exceptions go to onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatChangeHeadIconInfo;

import java.io.IOException;

final class HeadIconCallbackAdapter implements ResultCallback2 {
  final PhotoUploadApi.ChangeHeadIconCallback listener;

  HeadIconCallbackAdapter(PhotoUploadApi.ChangeHeadIconCallback listener) {
    this.listener = listener;
  }

  public void handleHeadIconChanged(final ZChatChangeHeadIconInfo info) {
    listener.onSuccess(info);
  }

  /**
   * A response of another type throws ClassCastException before the listener is reached.
   */
  public void onSuccess(final Object data) throws IOException {
    handleHeadIconChanged((ZChatChangeHeadIconInfo) data);
  }

  @Override
  public void onClientException(final ClientException e) {
    final int code = e.getErrorCode();
    if (code == 40001 || code == 40002 || code == 40005) {
      listener.onStart();
    } else {
      listener.onFailure(e);
    }
  }

  @Override
  public void onConnectionException(final ConnectionException e) {
    listener.onFailure(e);
  }

  @Override
  public void onOtherException(final OtherException e) {
    listener.onFailure(e);
  }

  @Override
  public void onServerException(final ServerException e) {
    listener.onFailure(e);
  }
}
