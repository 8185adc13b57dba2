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
        Bitmap b = bitmap;
        String c = content;
        String u = url;
        String t = title;
        String pt = pageTitle;

        // Blank arguments are filled from the page. URL and title come from the WebView. The other
        // fields come from per-activity maps keyed by the current URL.
        if( u == null || u.isEmpty() ) u = host.activity.webView.getUrl();
        if( t == null || t.isEmpty() ) t = host.activity.webView.getTitle();
        if( pt == null || pt.isEmpty() ) pt = RefreshWebViewActivity
                .getThumbMap( host.activity ).get(
                        host.activity.webView.getUrl() );
        // pageTitle falls back twice: first to the thumb map entry, then to the page title when
        // the map has none.
        if( pt == null || pt.isEmpty() ) pt = host.activity.webView.getTitle();
        if( c == null || c.isEmpty() ) c = RefreshWebViewActivity
                .getTitleMap( host.activity ).get(
                        host.activity.webView.getUrl() );
        // content and bitmap have no further fallback and may reach the dialog as null.
        if( b == null ) b = ( Bitmap ) RefreshWebViewActivity
                .getBitmapCache( host.activity )
                .get( host.activity.webView.getUrl() );

        // A new dialog is built on every run, stored through setSplashAd, then read back and
        // shown.
        RefreshWebViewActivity.setSplashAd( host.activity, new ShareDialog2(
                host.activity, "WEBVIEW_TRANSACTION_ID", u, t, pt, c, b ) );
        RefreshWebViewActivity.getSplashAd( host.activity ).show();
    }
}
