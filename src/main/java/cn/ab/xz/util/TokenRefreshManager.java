/*
 * Refreshes the stored access token before it runs out. checkAndRefreshToken computes the
 * remaining lifetime and calls refreshToken, which uses LogoutHelper.loggedOut as an in-progress
 * flag so that a call made while a request is pending returns early. TokenRefreshCallback clears
 * the flag through onRefreshDone.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

public class TokenRefreshManager {
  
  Context context;
  
  private TokenRefreshManager(Context context) {
    this.context = context;
  }

  /**
   * The first caller's context is kept for the life of the singleton, and contexts passed later
   * are ignored.
   */
  public static TokenRefreshManager getInstance(Context context) {
    if (instance == null) {
      synchronized (TokenRefreshManager.class) {
        if (instance == null) {
          instance = new TokenRefreshManager(context);
        }
      }
    }

    return instance;
  }

  private static TokenRefreshManager instance;
  private void refreshToken(String token) {
    if (LogoutHelper.loggedOut.get()) {
      // 重复反正发起刷新Token的请求
      return;
    } else {
      // The flag is checked again under the lock so that two threads that both pass the first
      // check cannot both start a request.
      synchronized (Object.class) {
        if (LogoutHelper.loggedOut.get()) {
          return;
        }
        LogoutHelper.loggedOut.set(true);
      }
      LogUtil.debug("tokenErrorTest", "刷新token中");
      LogoutHelper.logoutTime = System.currentTimeMillis();
      AccountApi.refreshToken(token, new TokenRefreshCallback(this));
    }
  }
  
  final void onRefreshDone() {
    LogoutHelper.loggedOut.set(false);
    LogoutHelper.logoutTime = System.currentTimeMillis();
  }

  final void sendRefreshFinishBroadcast() {
    context.sendBroadcast(new Intent("Action_refresh_token_finish"));
  }

  public void checkAndRefreshToken() {
    long now = System.currentTimeMillis();
    Token myToken = UserSecretInfoUtil.readAccessToken();
    if (myToken == null || myToken.getToken() == null || myToken.getToken().isEmpty()) {
      // 如果token为空，就直接退出执行
      return;
    }

    // Remaining lifetime is expireIn minus the time elapsed since timeTag, and a refresh starts
    // when it is under a third of expireIn or under 30 minutes. With expireIn 7200000 and 6000000
    // elapsed, 1200000 remains, which is below 2400000, so a refresh starts.
    long tempTime = myToken.getExpireIn() - (now - myToken.getTimeTag());
    if (tempTime < myToken.getExpireIn() / 3 || tempTime < 1800 * 1000) {
      refreshToken(myToken.getToken());
    }
  }
}
