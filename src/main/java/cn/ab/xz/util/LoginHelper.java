/*
 * Provides login state helpers. isLoggedIn reads the stored access token, and checkLoginOrRedirect
 * sends a logged-out user to LoginActivity. login and logout broadcast a LoginStatus to the
 * ObservableHub observers.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.LoginStatus;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

public class LoginHelper extends ObservableHub {
	 /**
   * 检查用户是否已经登录
   */
  public static boolean checkLoginOrRedirect(FragmentActivity activity) {
    // Returns the state checked before the redirect, so false means LoginActivity was just
    // started.
    boolean isLogin = isLoggedIn();
    if (!isLogin) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
      activity.overridePendingTransition(R.anim.trans_bottom_enter, R.anim.trans_no_animation);
    }
    return isLogin;
  }
  
  public static void logout() {
    LoginStatus status = new LoginStatus();
    status.setStatus(4097);
    notifyObservers(status);
  }

  public static void login() {
    LoginStatus status = new LoginStatus();
    // login sends status 4096 and logout sends 4097. After the login status goes out, the share
    // channel switch is fetched again through notifyLogout.
    status.setStatus(4096);
    notifyObservers(status);
    notifyLogout();
  }

  private static void notifyLogout() {
    ShareChannelConfig.fetchChannelSwitcher();
  }
  
  /**
   * 检查用户是否处于登陆状态
   */
  public static boolean isLoggedIn() {
    Token token = UserSecretInfoUtil.readAccessToken();
    return token != null && !TextUtils.isEmpty(token.getToken());
  }
}
