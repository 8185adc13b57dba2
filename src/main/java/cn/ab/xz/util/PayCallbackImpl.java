/*
 * Receives the outcome of a prepay request. A successful response is posted to the activity's UI
 * thread, where a PayResultRunnable2 starts the payment. An error is alerted and also passed,
 * escaped, to the page's callBackOnWeb JavaScript function.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class PayCallbackImpl implements PrepayHelper.PrepayCreateListener {
    final RefreshWebViewActivity.JsBridge host;

    public PayCallbackImpl( RefreshWebViewActivity.JsBridge host ) {
        this.host = host;
    }

    @Override
    public void onPrepayResult( final PrepayResp resp ) {
        // PayResultRunnable2 then calls WxPayUtil.startPay with resp when the UI thread runs it.
        host.activity.runOnUiThread( new PayResultRunnable2( this, resp ) );
    }

    @Override
    public void onPrepayError( String error ) {
        Misc.alert( error );
        host.activity.webView.loadUrl( "javascript:callBackOnWeb('" + escapeJs( error )
                + "')" );
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs( String value ) {
        // A null error passes through, so the script becomes callBackOnWeb('null').
        if( value == null ) return null;
        // Backslashes are doubled first, so the ones added for quotes and newlines are not escaped
        // again; for example it's becomes it\'s.
        return value.replace( "\\", "\\\\" ).replace( "'", "\\'" )
                .replace( "\n", "\\n" ).replace( "\r", "\\r" );
    }
}
