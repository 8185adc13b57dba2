/*
 * Click listener for a FindAppItem's action button that launches the installed app by its package
 * name through AppHelper.launchApp.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.download.entities.AppstoreAppInfo;

class DownloadClickListener implements View.OnClickListener {
    final FindAppItem item;
    final AppstoreAppInfo info;

    DownloadClickListener(FindAppItem item, AppstoreAppInfo appInfo)
    {
        this.item = item;
        info = appInfo;
    }

    @Override
    public void onClick(View view)
    {
        AppHelper.launchApp(info.getPackagename());
    }
}
