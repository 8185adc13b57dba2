/*
 * Fetches the current user's info, and with it the invitation code, when the stored token passes
 * checkToken.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

public class InvitationCodeLoader extends ObservableHub {
  /**
   * 读取邀请码
   */
  public static void loadInvitationCode(BaseActivity activity) {
    Token accessToken = UserSecretInfoUtil.readAccessToken();
    if (UserSecretInfoUtil.checkToken(activity, accessToken)) {
      // Skipped while LogoutHelper.loggedOut is set, which TokenRefreshManager sets while a token
      // refresh is running.
      if (!LogoutHelper.loggedOut.get()) {
        AccountApi.fetchUserInfo(activity, accessToken.getToken(), new InvitationCodeCallback(activity));
      }
    }
  }

}
