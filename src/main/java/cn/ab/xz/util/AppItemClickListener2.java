/*
 * Opens the detail page for a tapped category app. It maps the tapped row to an app in the
 * fragment's list and reports and logs the tap. It then reads the app's saved download task to get
 * a state and a progress. Last, it starts RefreshWebViewActivity with a page URL that carries
 * those values.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class AppItemClickListener2 implements AdapterView.OnItemClickListener{

    final CategoryFragment fragment;
    AppItemClickListener2(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's header rows, such as the banner header, come before the app rows, so the
        // header count is subtracted; with one header, row 3 maps to list index 2.
        AppstoreAppInfo appInfo = fragment.list.get(position - fragment.listView.getHeaderViewsCount());
        AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(), appInfo.getAppid(), "5");

        LinkedHashMap<String,Object> pairs = new LinkedHashMap<>();
        pairs.put("userId", UserSecretInfoUtil.getUserId());
        pairs.put("appId", appInfo.getAppid());
        StatLogger.log("", "AppStoreList", pairs);
        StatisticsHelper.logEvent("AppStoreList", pairs);

        DownloadTaskInfo info = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appInfo.getAppid());
        // Without a saved task, state and progress both stay 0.
        int state = 0;
        int progress = 0;
        if (info != null){
            state = info.state;
            progress = info.progress;
        }
        // If the task's package is installed, state 4 replaces any stored state.
        if (info != null && AppHelper.isAppInstalled(info.packagename)){
            state = 4;
        }
        Bundle bundle = new Bundle();
        // For example, appId 12, state 4 and progress 100 give
        // "...?appId=12&appState=4&progress=100".
        String url = ApiUrls.Endpoints.getDownloadInfoPageUrl() + "?appId=" + appInfo.getAppid() + "&appState=" + state + "&progress=" + progress;
        bundle.putString("WEB_VIEW_TITLE", appInfo.getAppname());
        bundle.putString("WEB_VIEW_LOAD_URL", url);
        bundle.putString("appId", appInfo.getAppid());
        Intent intent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
        // The activity is started from the application context, not from an activity, and Android
        // only allows that with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("WebviewBundelName", bundle);
        BaseApplication.getContext().startActivity(intent);
    }
}
