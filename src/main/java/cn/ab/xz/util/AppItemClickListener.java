/*
 * Handles a tap on an app row: it reports the tap, looks up the app's local download state, and
 * opens a refreshable web page for the app with that state carried in its URL.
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

import java.util.ArrayList;

class AppItemClickListener
implements AdapterView.OnItemClickListener
{
  final SelectAppListCallback callback;
  final ArrayList appList;
  
  AppItemClickListener(SelectAppListCallback callback, ArrayList appList)
  {
    this.callback = callback;
    this.appList = appList;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    int progress = 0;
    // List positions run one ahead of appList indexes, so position 3 reads appList.get(2); every
    // lookup below uses the same offset.
    AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(), ((AppstoreAppInfo)this.appList.get(position - 1)).getAppid(), "5");
    DownloadTaskInfo taskInfo = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(((AppstoreAppInfo)this.appList.get(position - 1)).getAppid());
    int state;
    if (taskInfo != null)
    {
      state = taskInfo.state;
      progress = taskInfo.progress;
    }
    else
    {
      // With no stored task, the page is given state 0 and progress 0.
      state = 0;
    }
    Bundle bundle = new Bundle();
    // For appId abc, state 2 and progress 40, the query becomes ?appId=abc&appState=2&progress=40.
    String url = ApiUrls.Endpoints.getDownloadInfoPageUrl() + "?appId=" + ((AppstoreAppInfo)this.appList.get(position - 1)).getAppid() + "&appState=" + state + "&progress=" + progress;
    bundle.putString("WEB_VIEW_TITLE", ((AppstoreAppInfo)this.appList.get(position - 1)).getAppname());
    bundle.putString("WEB_VIEW_LOAD_URL", url);
    bundle.putString("appId", ((AppstoreAppInfo)this.appList.get(position - 1)).getAppid());
    Intent intent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
    // FLAG_ACTIVITY_NEW_TASK, needed when starting from the application context
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("WebviewBundelName", bundle);
    BaseApplication.getContext().startActivity(intent);
  }
}
