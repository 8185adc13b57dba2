/*
 * Receives user info loaded through AppStoreClient and launches the app whose package name the
 * info carries; a failed load does nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.network.exception.ResponseException;

public class AppInfoCallback implements AppStoreClient.UserInfoCallback {
    final RefreshWebViewActivity.JsBridge activityHolder;

    public AppInfoCallback(RefreshWebViewActivity.JsBridge jsBridge) {
        this.activityHolder = jsBridge;
    }

    @Override
    public void onUserInfoLoaded(SomeOneInfo someOneInfo) {
        // The package name is read from the app info nested in the loaded result.
        AppHelper.launchApp(someOneInfo.getAppinfo().getPackagename());
    }

    @Override
    public void onUserInfoFailed(ResponseException responseException) {
    }
}
