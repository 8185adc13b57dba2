/*
 * Opens a share dialog for the current web page. Missing fields are filled from the WebView or
 * from per-URL maps kept by RefreshWebViewActivity. It then builds a ShareDialog2, stores it with
 * setSplashAd and shows it. Null and empty strings count as missing, as does a null bitmap.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShareDialogPrepareTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final Bitmap bitmap;
    final String content;
    final String url;
    final String title;
    final String pageTitle;

    public ShareDialogPrepareTask( RefreshWebViewActivity.JsBridge host, Bitmap bitmap,
            String content, String url, String title, String pageTitle ) {
        this.host = host;
        this.bitmap = bitmap;
        this.content = content;
        this.url = url;
        this.title = title;
        this.pageTitle = pageTitle;
    }

    @Override
    public void run() {
        // Works on copies, so the fields keep the values passed in and each run fills the gaps
        // afresh.
        Bitmap shareBitmap = bitmap;
        String shareContent = content;
        String shareUrl = url;
        String shareTitle = title;
        String sharePageTitle = pageTitle;

        if( shareUrl == null || shareUrl.isEmpty() ) shareUrl = host.activity.webView.getUrl();
        if( shareTitle == null || shareTitle.isEmpty() ) shareTitle = host.activity.webView.getTitle();
        // If the map has no entry for the current URL, the next line falls back to the page title.
        if( sharePageTitle == null || sharePageTitle.isEmpty() ) sharePageTitle = RefreshWebViewActivity
                .getThumbMap( host.activity ).get(
                        host.activity.webView.getUrl() );
        if( sharePageTitle == null || sharePageTitle.isEmpty() ) sharePageTitle = host.activity.webView.getTitle();
        // Content has no further fallback, so it can stay null.
        if( shareContent == null || shareContent.isEmpty() ) shareContent = RefreshWebViewActivity
                .getTitleMap( host.activity ).get(
                        host.activity.webView.getUrl() );
        if( shareBitmap == null ) shareBitmap = RefreshWebViewActivity
                .getBitmapCache( host.activity )
                .get( host.activity.webView.getUrl() );

        // Each run replaces the stored dialog with a new one before showing it, rather than
        // reusing an earlier dialog.
        RefreshWebViewActivity.setSplashAd( host.activity, new ShareDialog2(
                host.activity, "WEBVIEW_TRANSACTION_ID", shareUrl, shareTitle, sharePageTitle, shareContent, shareBitmap ) );
        RefreshWebViewActivity.getSplashAd( host.activity ).show();
    }
}
