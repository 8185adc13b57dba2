/*
 * Completes a token refresh started by TokenRefreshManager. Success and failure both clear the
 * in-progress flag through onRefreshDone and send the finish broadcast. An invalid token logs the
 * user out, then clears the flag without broadcasting.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.RefreshTokenInfo;

class TokenRefreshCallback implements AccountApi.RefreshTokenCallback {
  final TokenRefreshManager manager;
  
  TokenRefreshCallback(TokenRefreshManager manager) {
    this.manager = manager;
  }

  @Override
  public void onRefreshTokenInfo(RefreshTokenInfo refreshObject) {
    // 成功刷新Token
    if (refreshObject != null && refreshObject.getRefreshTokenInfo() != null) {
      // The time tag comes from the server's response time, not the device clock, so
      // TokenRefreshManager measures token age from that point.
      refreshObject.getRefreshTokenInfo().setTimeTag(DateUtil.parseDateTime(refreshObject.getStatus().getDateTime()).getTime());
      UserSecretInfoUtil.writeAccessToken(manager.context, refreshObject.getRefreshTokenInfo());
    }
    manager.onRefreshDone();
    manager.sendRefreshFinishBroadcast();
    LogUtil.debug("RefreshTokenManagerTag", "onSucceed");
  }

  @Override
  public void onFailure() {
    // 刷新Token失败
    manager.onRefreshDone();
    manager.sendRefreshFinishBroadcast();
    LogUtil.debug("RefreshTokenManagerTag", "onFailure");
  }

  @Override
  public void onTokenInvalid() {
    LogUtil.debug("RefreshTokenManagerTag", "noTokenError");
    LogoutHelper.doLogout(null, false, LogoutHelper.logoutTime, true);
    manager.onRefreshDone();
  }
}
