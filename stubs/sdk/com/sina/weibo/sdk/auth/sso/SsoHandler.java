// Stand-in for the Weibo SDK's sign-in handler: Weibo is not here, so every sign-in is answered as cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import cn.ab.xz.util.AuthInfo;
import cn.ab.xz.util.WeakAuthListener;

public class SsoHandler {

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeakAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** No sign-in activity was started, so no result belongs to this handler. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
