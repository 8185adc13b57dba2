/*
 * Reloads the owner's WebView; if reload throws, it loads the activity's url field instead.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ReloadWebViewTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public ReloadWebViewTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.webView.reload();
        } catch (Exception e) {
            // A failure of the fallback is printed and swallowed as well, so run never throws.
            try {
                e.printStackTrace();
                owner.activity.webView.loadUrl(owner.activity.url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
