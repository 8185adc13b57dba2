/*
 * Reports app download statuses to the app store server. reportAppStatus sends one status with the
 * caller's token and also records it as an "AppStoreAppStatus" stat event. uploadPendingStatuses
 * sends every row stored by DownloadStatusDao and reads the current access token for each row.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppDownloadStatus;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class AppStoreStatusReporter {

    /**
     * 上报下载状态到服务器
     *
     * @param token  用户令牌
     * @param appid  应用ID
     * @param status 下载状态
     */
    public static void reportAppStatus(String token, String appid, String status) {
        AppStoreClient client = new AppStoreClient(BaseApplication.getContext());
        client.reportAppStatus(UserSecretInfoUtil.getUserId(), token, appid, status);

        // LinkedHashMap keeps the params in insertion order (appId, status, userId) for both
        // loggers.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("appId", appid);
        params.put("status", status);
        params.put("userId", UserSecretInfoUtil.getUserId());
        StatLogger.log("", "AppStoreAppStatus", params);
        StatisticsHelper.logEvent("AppStoreAppStatus", params);
    }

    /**
     * 上传本地保存的状态
     */
    public static synchronized void uploadPendingStatuses() {
        DownloadStatusDao dbHelper = new DownloadStatusDao(BaseApplication.getContext());
        AppStoreClient client = new AppStoreClient(BaseApplication.getContext());

        List<AppDownloadStatus> stats = dbHelper.queryAll();
        // Nothing is sent when the query returns null or an empty list, or when count() reports
        // zero rows; the rows are not removed here.
        if (stats != null && !stats.isEmpty() && dbHelper.count() != 0) {
            for (AppDownloadStatus status : stats) {
                // The stored token is read again for each row instead of being passed in by the
                // caller.
                client.reportAppStatus(UserSecretInfoUtil.getUserId(), UserSecretInfoUtil.readAccessToken().getToken(), status.getAppid(), status
                        .getStatus());
            }
        }
    }
}
