/*
 * Wraps the profile-update callback so that, once an update succeeds, the submitted ZChatFriend is
 * cached locally as a ZChatUserInfo before the result reaches the delegate.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUpdateInfo;
import com.jalvorix.zchat.entity.ZChatUserInfo;

final class LocalProfileUpdater extends DelegatingCallback {
  final ZChatFriend friend;
  final Context context;

  LocalProfileUpdater(final SuccessCallback delegate, final ZChatFriend friend, final Context context) {
    super(delegate);
    this.friend = friend;
    this.context = context;
  }

  public void saveProfileLocally(final ZChatUpdateInfo updateInfo) {
    try {
      final ZChatUserInfo userInfo = new ZChatUserInfo();
      userInfo.setFriendInfo(friend);
      // The key is the friend-info URL joined to the current user's id and run through
      // StringCodec2.encode; any failure here is printed and the delegate is still notified.
      final String cacheKey = StringCodec2.encode(ApiUrls.Endpoints.getFriendInfoUrl() + UserSession.getUserId(ZChatGlobals.context));
      FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(userInfo), context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onSuccess(updateInfo);
  }

  @Override
  public void onSuccess(final Object data) {
    saveProfileLocally((ZChatUpdateInfo) data);
  }
}
