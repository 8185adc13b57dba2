/*
 * Mirrors WebView page progress and titles into the WiNaActivity's progress bar and title view.
 */
package cn.ab.xz.util;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wina.sdk.WiNaActivity;

public class WebChromeHandler extends WebChromeClient {

    final WiNaActivity activity;

    public WebChromeHandler(WiNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden from 97 percent on, rather than only at exactly 100.
        if (newProgress >= 97) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles are skipped, so the current title stays in place.
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }
}
