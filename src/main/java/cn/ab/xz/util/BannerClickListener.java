/*
 * Handles a tap on a carousel banner. It reports and logs the tapped app, works out the app's
 * download state and progress, and opens a web page about that app in RefreshWebViewActivity. The
 * banner is found by wrapping the click position over the adapter's list, and every lookup in
 * onClick uses that same wrapped index.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.CarouselList;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class BannerClickListener implements View.OnClickListener {

    /**
     * Adapter position, which may be larger than the list. It is always reduced modulo the list
     * size, so position 7 with 3 banners selects index 1.
     */
    final int position;
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The banner list must be non-empty here: a size of 0 makes the modulo throw
        // ArithmeticException before anything is reported.
        AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(),
                adapter.list.get(position % (adapter.list.size())).getAppid(),
                "5");

        LinkedHashMap<String, Object> logData = new LinkedHashMap<>();
        logData.put("userId", UserSecretInfoUtil.getUserId());
        logData.put("appId", adapter.list.get(position % (adapter.list.size())).getAppid());
        StatLogger.log("", "AppStoreBanner", logData);

        StatisticsHelper.logEvent("AppStoreBanner", logData);

        // State and progress stay 0 when the download database holds no task for this app.
        int state = 0;
        int progress = 0;
        DownloadTaskInfo downloadTaskInfo = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(adapter.list.get(position % (adapter.list.size())).getAppid());
        if (downloadTaskInfo != null) {
            state = downloadTaskInfo.state;
            progress = downloadTaskInfo.progress;
        }
        AppstoreAppInfo appById = new AppStoreClient(BaseApplication.getContext()).getAppById(adapter.list.get(position % (adapter.list.size())).getAppid());
        // An installed package replaces any stored download state with 4, while the progress read
        // from the task is kept.
        if (appById != null && AppHelper.isAppInstalled(appById.getPackagename())) {
            state = 4;
        }

        Bundle extras = new Bundle();
        // The page gets the app id, the resolved state and the progress as query parameters, so it
        // can render the same download status the database and installed-package check produced.
        String loadUrl = ApiUrls.endpoints.getDownloadInfoPageUrl() + "?appId=" + adapter.list.get(position % (adapter.list.size())).getAppid()
                + "&appState=" + state
                + "&progress=" + progress;
        extras.putString("WEB_VIEW_TITLE", "");
        extras.putString("WEB_VIEW_LOAD_URL", loadUrl);
        extras.putString("appId", adapter.list.get(position % (adapter.list.size())).getAppid());
        Intent commodityActivityIntent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
        // Starting an activity from the application context rather than from an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; Android throws without it.
        commodityActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        commodityActivityIntent.putExtra("WebviewBundelName", extras);
        BaseApplication.getContext().startActivity(commodityActivityIntent);

    }
}
