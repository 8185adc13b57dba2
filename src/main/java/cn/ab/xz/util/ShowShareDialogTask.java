/*
 * Shows the activity's share dialog. On the first run it creates a ShareDialog2 with all share
 * fields null and stores it with setAdInterstitial, and each later run reuses that stored dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShowShareDialogTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;

    public ShowShareDialogTask( RefreshWebViewActivity.JsBridge host ) {
        this.host = host;
    }

    @Override
    public void run() {
        if( RefreshWebViewActivity.getAdInterstitial( host.activity ) == null ) {
            RefreshWebViewActivity.setAdInterstitial( host.activity,
                    new ShareDialog2( host.activity, "WEBVIEW_TRANSACTION_ID",
                            null, null, null, null, null ) );
        }
        // Reading through the getter again returns the dialog stored just above.
        RefreshWebViewActivity.getAdInterstitial( host.activity ).show();
    }
}
