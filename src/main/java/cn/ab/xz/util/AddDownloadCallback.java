/*
 * Callback for an app-store lookup: once the app details arrive, it converts them to an
 * AppstoreAppInfo and asks the web activity's share manager to pause that download. A failed
 * lookup changes nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.network.exception.ResponseException;

public class AddDownloadCallback implements AppStoreClient.UserInfoCallback {

    final RefreshWebViewActivity.JsBridge bridge;

    public AddDownloadCallback(RefreshWebViewActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onUserInfoLoaded(SomeOneInfo data) {
        AppstoreAppInfo appInfo = AppHelper.toAppstoreAppInfo(data);
        RefreshWebViewActivity.getShareManager(bridge.activity).pauseDownload(appInfo);
    }

    @Override
    public void onUserInfoFailed(ResponseException e) {

    }
}
