/*
 * Keeps link navigation inside the WiNaActivity's WebView and drives its progress bar and
 * visibility during loads.
 */
package cn.ab.xz.util;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wina.sdk.WiNaActivity;

public class WebViewHandler extends WebViewClient {

    final WiNaActivity activity;

    public WebViewHandler(WiNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps navigation inside this
        // WebView; the progress bar is then reset for the new page.
        view.loadUrl(url);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(0);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Automatic image loading is switched on when any page finishes, if it was off.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On a load error the whole WebView is hidden rather than left showing the error page.
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Do not load pages whose certificate failed validation
        handler.cancel();
    }

}
