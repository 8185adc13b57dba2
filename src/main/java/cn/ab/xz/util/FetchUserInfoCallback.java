/*
 * Handles the user-info result. On success it caches the response as JSON under cacheKey, stores
 * the friend's nickname with FriendApi.saveNickName, then notifies the listener. Client errors
 * with codes 40001, 40002 or 40005 call listener.onStart, and every other exception goes to
 * onFailure.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatUserInfo;

import java.io.IOException;

final class FetchUserInfoCallback implements ResultCallback2 {
  final FriendApi.UserInfoCallback listener;
  final String userId;
  final Context context;
  final String cacheKey;

  FetchUserInfoCallback(
      final String cacheKey,
      final Context context,
      final String userId,
      final FriendApi.UserInfoCallback listener
  ) {
    this.cacheKey = cacheKey;
    this.context = context;
    this.userId = userId;
    this.listener = listener;
  }

  public void onUserInfoLoaded(final ZChatUserInfo userInfo) {
    // A failed cache write is only printed, so the nickname save and the listener still run.
    try {
      FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(userInfo), context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    FriendApi.saveNickName(userId, userInfo.getFriendInfo().getNickname());
    listener.onSuccess(userInfo);
  }

  public void onSuccess(final Object data) throws IOException {
    onUserInfoLoaded((ZChatUserInfo) data);
  }

  @Override
  public void onClientException(final ClientException e) {
    final int code = e.getErrorCode();
    // Only these three codes are singled out; any other client error code is reported as a
    // failure.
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
