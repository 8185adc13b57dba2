/*
 * Shows the activity's share dialog. The first run builds a ShareDialog2 with every share field
 * null and stores it through setAdInterstitial, and later runs show that same stored dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShowShareDialogCopyTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;

    public ShowShareDialogCopyTask( RefreshWebViewActivity.JsBridge host ) {
        this.host = host;
    }

    @Override
    public void run() {
        if( RefreshWebViewActivity.getAdInterstitial( host.activity ) == null ) {
            RefreshWebViewActivity.setAdInterstitial( host.activity,
                    new ShareDialog2( host.activity, "WEBVIEW_TRANSACTION_ID",
                            null, null, null, null, null ) );
        }
        // Reading through the getter again picks up the dialog stored just above.
        RefreshWebViewActivity.getAdInterstitial( host.activity ).show();
    }
}
