/*
 * Runnable that, when run, passes the host activity, title and content to
 * ShareManager.shareTextChooser to share text; it keeps no other state.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShareTextTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final ShareManager shareCallback;
    final String title;
    final String content;

    public ShareTextTask( RefreshWebViewActivity.JsBridge host, ShareManager shareCallback,
            String title, String content ) {
        this.host = host;
        this.shareCallback = shareCallback;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        shareCallback.shareTextChooser( host.activity, title, content );
    }
}
