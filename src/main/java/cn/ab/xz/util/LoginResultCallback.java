/*
 * Handles the login response for one phone number. On error it logs the failure, shows the
 * description and hides the progress indicator. On a response, it first hides the keyboard, clears
 * cached files when the number changed, warns about a switch of user, and clears stored secret
 * info. Only then, if the response carries login info, does it save the number, token and session
 * state, and leave for the next screen.
 */
package cn.ab.xz.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.LoginTVInfo;
import com.jalvorix.user.bean.Token;

import java.io.File;

public class LoginResultCallback implements AccountApi.LoginTvCallback {

    final LoginActivity activity;
    final String phoneNum;

    public LoginResultCallback(LoginActivity activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onError(ResponseException e) {
        LoginActivity.invokeLogLoginFailed(activity, e, phoneNum);
        Misc.alertLogin("" + e.getDesc());
        LoginActivity.invokeHideLoggingIn(activity);
    }

    @Override
    public void onLoginTVInfo(LoginTVInfo data) {

        activity.hideKeyboard();

        // A number different from the saved one wipes the whole cache folder before any new state
        // is written.
        if (!phoneNum.equals
                (AppConfigUtil.getString(BaseApplication.getContext(), "configure", "phoneNum", ""))) {
            File cacheFolder = FileCacheUtil.getCacheFolder(BaseApplication.getContext());
            // 用户发生改变,清除缓存
            FileCacheUtil.deleteDirectory(cacheFolder);
        }

        // Read before the number is overwritten below, so it still holds the previous user's
        // number for the warning check.
        LoginActivity.setSavedPhone(activity, AppConfigUtil.getString(BaseApplication.getContext(), "configure", "phoneNum", ""));

        if (!TextUtils.isEmpty(LoginActivity.getSavedPhone(activity)) && !phoneNum.equals(LoginActivity.getSavedPhone(activity))) {
            Misc.alert(R.string.loginWarn);
        }

        // This clear runs before the login-info check, so a response without login info still
        // leaves the secret info cleared.
        UserSecretInfoUtil.clear(BaseApplication.getContext());

        if (data != null && data.getLoginInfo() != null) {

            AppConfigUtil.putString(BaseApplication.getContext(), "configure", "phoneNum", phoneNum);
            AccountApi.setLoggedIn(
                    BaseApplication.getContext(), data.getLoginInfo().getUserId(),
                    data.getLoginInfo().isFirstblood());

            Token accessToken = data.getLoginInfo();
            // The token's time tag comes from the server's response time, parsed to epoch
            // milliseconds, not from the device clock.
            accessToken.setTimeTag(DateUtil.parseDateTime(data.getStatus().getDateTime()).getTime());
            UserSecretInfoUtil.writeAccessToken(BaseApplication.getContext(), accessToken);
            UserSecretInfoUtil.writeUserId(accessToken.getUserId());

            LoginActivity.invokeLogLoginSuccess(activity);
            PushManager.getInstance().reRegister();
            RedDotModel2.reInitRedDotCache();
            LogoutHelper.canLogout.set(true);

            // The chat tokens are stored as JSON before connectRongyun is called.
            UserSession.setRongyunToken(BaseApplication.getContext(), JsonHelper.toJSONString(data.getFriendInfo().getRytokens()));

            RongyunModel.connectRongyun();

            LoginHelper.login();
            Intent it = activity.getIntent();
            PendingIntent pi;
            // A PendingIntent under "activity_class" is sent instead of opening HomeActivity. A
            // CanceledException is only printed, and the activity still finishes below.
            try {
                pi = it.getParcelableExtra("activity_class");
                if (pi != null) {
                    pi.send();
                } else {
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                }
            } catch (PendingIntent.CanceledException e1) {
                e1.printStackTrace();
            }
            LoginActivity.invokeFinishWithBottomExit(activity);
        } else {
            // With null data the message is an empty string; otherwise it is the status
            // description.
            Misc.alertLogin("" + (data != null ? data.getStatus().getDesc() : ""));
        }

    }
}
