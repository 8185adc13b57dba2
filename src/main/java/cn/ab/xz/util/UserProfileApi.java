/*
 * Sends two profile requests: a POST for the follow status between a visitor and a guest user id,
 * and a POST that updates the profile from a ZChatFriend. The follow check uses a plain
 * DelegatingCallback. The update uses LocalProfileUpdater, so the new profile is written to the
 * local cache before the caller hears of success.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUpdateInfo;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;

public class UserProfileApi {
  public interface UpdateProfileCallback extends SuccessCallback<ZChatUpdateInfo> { }

  public static void isFollowed(
      final Context context,
      final String guestUserId,
      final String visitorUserId,
      final FriendApi.FollowStatusCallback callback
  ) {
    final DelegatingCallback delegate = new DelegatingCallback<ZChatUserIsFollowedInfo>(callback);
    final ParamBuilder builder = new ParamBuilder(context);
    // guestUserId comes first in the signature, but visitorUserId is added first here; callers
    // must pass the ids in signature order.
    builder.addParam("visitorUserId", visitorUserId)
        .addParam("guestUserId", guestUserId);
    HttpClient.post(
        ApiUrls.Endpoints.getIsFollowedUrl(),
        builder.getBean(), ZChatUserIsFollowedInfo.class, delegate
    );
  }

  public static void updateProfile(final Context context, final ZChatFriend newFriend, final UpdateProfileCallback callback) {
    final LocalProfileUpdater listener = new LocalProfileUpdater(callback, newFriend, context);
    final ParamBuilder builder = new ParamBuilder(context);
    // All eight fields are sent on every update with whatever the getters return, so the caller
    // must fill in every field it wants kept, not just the changed ones.
    builder.addParam("userName", newFriend.getUsername())
        .addParam("nickName", newFriend.getNickname())
        .addParam("introduction", newFriend.getIntroduction())
        .addParam("sex", newFriend.getSex())
        .addParam("area", newFriend.getArea())
        .addParam("birthday", newFriend.getBirthday())
        .addParam("profession", newFriend.getProfession())
        .addParam("hobby", newFriend.getHobby());
    HttpClient.post(
        ApiUrls.Endpoints.getZchatUpdateInfoUrl(),
        builder.getBean(), ZChatUpdateInfo.class, listener
    );
  }
}
