/*
 * Shares a URI according to shareType, and only type 2 acts on it. That type sends the URI to
 * ShareManager.shareToWeixinTimeline with the host activity. Types 1, 3, 4 and 5 show an alert,
 * and any other value is ignored.
 */
package cn.ab.xz.util;

import android.net.Uri;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class ShareUriCopyTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final int shareType;
    final ShareManager shareCallback;
    final Uri uri;

    public ShareUriCopyTask(RefreshWebViewActivity.JsBridge host, int shareType, ShareManager shareCallback, Uri uri ) {
        this.host = host;
        this.shareType = shareType;
        this.shareCallback = shareCallback;
        this.uri = uri;
    }

    @Override
    public void run() {
        // For example, shareType 2 calls shareToWeixinTimeline(activity, uri), while 0 or 6 falls
        // to default and nothing is shown.
        switch( shareType ) {
            case 1:
                Misc.alert( "不支持的类型" );
                break;

            case 2:
                shareCallback.shareToWeixinTimeline( host.activity, uri );
                break;

            case 3:
                Misc.alert( "不支持的类型" );
                break;

            case 4:
                Misc.alert( "不支持的类型" );
                break;

            case 5:
                Misc.alert( "不支持的类型" );
                break;

            default:
                break;
        }
    }

}
