/*
 * Handles the user info fetch that InvitationCodeLoader starts. The same connect call runs on
 * error, on relogin, and on success only when a user object came back. Relogin also logs the user
 * out, using the time this callback was created.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.UserInfo;

final class InvitationCodeCallback implements AccountApi.UserInfoCallback {

  final BaseActivity activity;
  long startTime;

  InvitationCodeCallback(BaseActivity activity) {
    this.activity = activity;
    startTime = System.currentTimeMillis();
  }

  @Override
  public void onUserInfo(UserInfo userInfoObject) {
    // Only a response that holds a user is used. Observers get the full UserInfo before the
    // invitation code is saved.
    if (userInfoObject != null && userInfoObject.getUser() != null) {
      RongyunModel.connectRongyun();
      ObservableHub.notifyObservers(userInfoObject);
      UserSecretInfoUtil.setInvitationCode(userInfoObject.getUser().getInvitatecode());
    }
  }

  @Override
  public void onError(ResponseException exception) {
    RongyunModel.connectRongyun();
  }

  @Override
  public void onRelogin() {
    RongyunModel.connectRongyun();
    LogoutHelper.logoutUser(activity, false, startTime);
  }

}
