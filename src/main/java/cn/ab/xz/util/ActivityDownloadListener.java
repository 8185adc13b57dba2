/*
 * Hands WebView downloads off to the system: instead of downloading, it closes the hosting
 * activity and opens the download URL with an ACTION_VIEW intent so that another installed app can
 * handle it.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.wina.sdk.WiNaActivity;

public class ActivityDownloadListener implements DownloadListener {

    final WiNaActivity activity;

    public ActivityDownloadListener(WiNaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The activity is asked to finish first, so the intent is started from the context that
        // WiNaActivity.getContext returns rather than from the activity itself.
        activity.finish();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        WiNaActivity.getContext(activity).startActivity(intent);
    }

}
