/*
 * Handles the follow-status result by writing the ZChatUserIsFollowedInfo as JSON to the file
 * cache under cacheKey and then passing it to the listener. Errors split the same way as in the
 * other adapters here: client errors 40001, 40002 and 40005 call listener.onStart, and every other
 * failure calls onFailure.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;

import java.io.IOException;

final class FollowedStatusCallback implements ResultCallback2 {
  final FriendApi.FollowStatusCallback listener;
  final Context context;
  final String cacheKey;

  FollowedStatusCallback(String cacheKey, Context context, FriendApi.FollowStatusCallback listener) {
    this.cacheKey = cacheKey;
    this.context = context;
    this.listener = listener;
  }

  public void handleFollowStatus(final ZChatUserIsFollowedInfo info) {
    // Caching comes before notifying, and a failed write is printed and swallowed so the listener
    // still gets the result.
    try {
      FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    listener.onSuccess(info);
  }

  public void onSuccess(final Object data) throws IOException {
    handleFollowStatus((ZChatUserIsFollowedInfo) data);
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
