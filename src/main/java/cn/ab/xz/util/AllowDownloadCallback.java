/*
 * Success and failure both write the same boolean flag, stored under the "isAllowDownload" group
 * and keyed by package name, so the most recent lookup result for a package decides the stored
 * value.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.network.exception.ResponseException;

/**
 * Starts the download on success and records whether downloading is allowed for the package.
 */
public class AllowDownloadCallback implements AppStoreClient.UserInfoCallback {

    final RefreshWebViewActivity.JsBridge bridge;

    final String packageName;

    public AllowDownloadCallback(RefreshWebViewActivity.JsBridge bridge, String packageName) {
        this.bridge = bridge;
        this.packageName = packageName;
    }

    @Override
    public void onUserInfoLoaded(SomeOneInfo data) {
        AppstoreAppInfo appInfo = AppHelper.toAppstoreAppInfo(data);
        RefreshWebViewActivity.getShareManager(bridge.activity).startDownload(appInfo);
        // The flag is written only after startDownload returns, so an exception there leaves any
        // earlier value for this package in place.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), "isAllowDownload", packageName, true);
    }

    @Override
    public void onUserInfoFailed(ResponseException e) {
        // On failure, false is stored for this package rather than leaving the entry as it was.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), "isAllowDownload", packageName, false);
    }
}
