/*
 * Handles the outcome of a head icon upload started by HeadIconPicker. Every outcome hides the
 * picker's loading view. Success also writes the new URL into the cached user info and informs
 * listeners, and an invalid token logs the user out.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UploadEntityInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.UserInfo;

class HeadIconUploadCallback implements UploadHelper.UploadListener {
  final HeadIconPicker picker;
  final Bitmap bitmap;
  /**
   * Time the upload started, set in the constructor and later passed to LogoutHelper.logoutUser.
   */
  long startTime;

  HeadIconUploadCallback(HeadIconPicker picker, Bitmap bitmap) {
    this.picker = picker;
    this.bitmap = bitmap;
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public void onUploaded(UploadEntityInfo result) {
    picker.setLoading(false);
    Misc.alert(R.string.upload_headerIcon_success);
    UserInfo userInfo = AccountApi.getCachedUserInfo(BaseApplication.getContext());
    userInfo.getUser().setHeadUrl(result.getUrl());
    AccountApi.saveUserInfoCache(BaseApplication.getContext(), userInfo);
    // Observers are notified only inside this branch, so with no listener set the cached URL
    // changes but no observer hears of it.
    if (picker.listener != null) {
      picker.listener.onHeadIconChanged(bitmap, result.getUrl());
      ObservableHub.notifyObservers(bitmap);
    }
  }
  @Override
  public void onError(ResponseException responseException) {
    picker.setLoading(false);
    Misc.alert(R.string.upload_headerIcon_failure);
  }

  @Override
  public void onTokenInvalid() {
    picker.setLoading(false);
    LogoutHelper.logoutUser(picker.activity, false, startTime);
  }
}
