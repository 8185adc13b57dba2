/*
 * Tells the loaded page whether an app for a given platform is installed. It calls the page's
 * judgePlatform JavaScript function with the boolean and the escaped platform name, then logs the
 * script it ran.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class PlatformJudgeTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final boolean installed;
    final String platform;

    public PlatformJudgeTask( RefreshWebViewActivity.JsBridge host, boolean installed, String platform ) {
        this.host = host;
        this.installed = installed;
        this.platform = platform;
    }

    @Override
    public void run() {

        // With installed true and platform qq the script is javascript:judgePlatform(true,'qq'); a
        // null platform yields 'null'.
        String json = "javascript:judgePlatform(" + installed + ",'" + escapeJs( platform )
                + "')";
        host.activity.webView.loadUrl( json );
        LogUtil.debug( "HoubinWebVieTag", "checkAppInstallState:JS==" + json );
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs( String value ) {
        if( value == null ) return null;
        return value.replace( "\\", "\\\\" ).replace( "'", "\\'" )
                .replace( "\n", "\\n" ).replace( "\r", "\\r" );
    }
}
