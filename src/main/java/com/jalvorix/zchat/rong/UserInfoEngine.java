/*
 * Completes the friend data behind display targets. injectUserInfo cancels a target's pending
 * loader. If the friend has neither a head image nor a nickname, it uses a weakly cached copy or
 * starts a UserInfoLoader that fetches the user through FriendApi. handleUserInfo caches the
 * fetched friend and hands it to the target unless the load was cancelled. The enum instance
 * separately keeps a strong map of friends keyed by user id.
 */
package com.jalvorix.zchat.rong;

import android.content.Context;
import android.text.TextUtils;

import cn.ab.xz.util.FriendApi;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public enum UserInfoEngine {
  INSTANCE;

  /**
   * A target holds one friend and at most one active loader, which the engine sets and clears
   * through these methods.
   */
  public interface UserInfoTarget {

    ZChatFriend getFriend();

    UserInfoLoader getLoader();

    void setLoader(UserInfoLoader loader);

    void setFriend(ZChatFriend friend);

    Context getContext();
  }

  /**
   * Weak values let cached friends be garbage collected; a collected entry behaves like a miss and
   * triggers a fetch.
   */
  private static HashMap<String, WeakReference<ZChatFriend>> friendRefCache = new HashMap<String, WeakReference<ZChatFriend>>();

  public static void injectUserInfo(UserInfoTarget user) {
    UserInfoLoader loader = user.getLoader();
    if (loader != null) {
      loader.cancel();
      user.setLoader(null);
    }

    ZChatFriend friend = user.getFriend();
    // Re-applies the current friend before any lookup, so the target is updated even when no fetch
    // follows.
    user.setFriend(friend);

    // The friend must be non-null, because its user id is the cache key.
    if (!isZChatFriendComplete(friend)) {
      WeakReference<ZChatFriend> ref = friendRefCache.get(friend.getUserid());
      if (ref != null) {
        ZChatFriend cached = ref.get();
        if (cached != null) {
          user.setFriend(cached);
          return;
        }
      }
      new UserInfoLoader(user).request();
    }
  }

  /**
   * Complete if either the head image URL or the nickname is non-empty. Example: both are empty,
   * so the result is false and a lookup is made.
   */
  public static boolean isZChatFriendComplete(ZChatFriend friend) {
    return (!TextUtils.isEmpty(friend.getHeadimageurl()) || (!TextUtils.isEmpty(friend
        .getNickname())));
  }

  public static class UserInfoLoader implements FriendApi.UserInfoCallback {
    /**
     * Held weakly so a pending request does not keep the target alive.
     */
    private WeakReference<UserInfoTarget> target;
    private boolean cancelled = false;

    public UserInfoLoader(UserInfoTarget user) {
      this.target = new WeakReference<UserInfoEngine.UserInfoTarget>(user);
    }

    /**
     * Registers itself as the target's loader before requesting, so a later injectUserInfo can
     * cancel it. Does nothing if the target is already gone.
     */
    public void request() {
      UserInfoTarget user = target.get();
      if (user != null) {
        user.setLoader(this);
        FriendApi.getUserInfo(user.getContext(), user.getFriend().getUserid(), this);
      }
    }

    /**
     * The fetched friend is cached even when cancelled, so later injections can reuse it. The
     * target is updated only when the load is not cancelled and both the friend and the target
     * exist.
     */
    public void handleUserInfo(ZChatUserInfo userInfo) {
      ZChatFriend friend = userInfo.getFriendInfo();
      if (friend != null) {
        UserInfoEngine.friendRefCache.put(friend.getUserid(), new WeakReference<ZChatFriend>(
            friend));
      }

      UserInfoTarget user = target.get();
      target = null;
      if (user != null) {
        user.setLoader(null);
      }
      if (!cancelled) {
        if ((friend != null) && (user != null)) {
          user.setFriend(friend);
        }
      }
    }

    /**
     * Only sets a flag; the request still completes, and its result is still cached.
     */
    public void cancel() {
      this.cancelled = true;
    }

    /**
     * Frees the target's loader slot without changing its friend.
     */
    @Override
    public void onFailure(ResponseException e) {
      UserInfoTarget user = target.get();
      target = null;
      if (user != null) {
        user.setLoader(null);
      }
    }

    @Override
    public void onStart() {
      UserInfoTarget user = target.get();
      target = null;
      if (user != null) {
        user.setLoader(null);
      }
    }

    @Override
    public void onSuccess(ZChatUserInfo userInfo) {
      handleUserInfo(userInfo);
    }
  }

  /**
   * Strong references keyed by user id, separate from the weak cache; inserting an existing id
   * replaces its entry.
   */
  private HashMap<String, ZChatFriend> userInfoMap = new HashMap<String, ZChatFriend>();

  public ZChatFriend getUserInfo(String userId) {
    return userInfoMap.get(userId);
  }

  public void insertUserInfo(ZChatFriend user) {
    userInfoMap.put(user.getUserid(), user);
  }

  /**
   * The list must be non-null, and each entry overwrites any friend with the same id.
   */
  public void insertUserInfos(List<ZChatFriend> users) {
    for (ZChatFriend user : users) {
      userInfoMap.put(user.getUserid(), user);
    }
  }

  public void removeUserInfo(String userId) {
    userInfoMap.remove(userId);
  }

}
