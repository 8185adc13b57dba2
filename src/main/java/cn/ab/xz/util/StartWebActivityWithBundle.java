/*
 * The class name goes through ClassNameResolver before Class.forName. The whole build-and-start
 * sequence sits in one try block, so any failure is printed and nothing is started.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

/**
 * Starts a resolved activity with a web view bundle (title, url with user id, header flag).
 */
public class StartWebActivityWithBundle implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String className;
    final boolean showHeader;
    final String url;
    final String title;

    public StartWebActivityWithBundle(RefreshWebViewActivity.JsBridge bridge, String className, boolean showHeader, String url, String title) {
        this.bridge = bridge;
        this.className = className;
        this.showHeader = showHeader;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        try {
            LogUtil.debug("DevWebVieTag", "startActivtyOnAnroid===" + this.className + "::showHeader==" + showHeader);
            String newClassName = ClassNameResolver.resolveClassName(BaseApplication.getContext(), this.className);
            Intent intent = new Intent(BaseApplication.getContext(), Class.forName(newClassName));
            // A LinkedHashMap keeps insertion order for the parameters handed to
            // UrlUtil.appendParams. With only userId in it, the order has no effect yet.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", UserSecretInfoUtil.getUserId());
            String urlNow = UrlUtil.appendParams(url, params);
            Bundle data = new Bundle();
            // The title, final URL and header flag go into a Bundle, which is attached as one
            // extra under "WebviewBundelName". The receiver finds them only under these exact key
            // spellings, including "ShowHeader".
            data.putString("WEB_VIEW_TITLE", title);
            data.putString("WEB_VIEW_LOAD_URL", urlNow);
            data.putBoolean("ShowHeader", showHeader);
            intent.putExtra("WebviewBundelName", data);
            bridge.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
