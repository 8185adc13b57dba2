/*
 * The requestCode identifies the web action in both paths: it is passed straight to
 * notifyWebLogin, or carried as an extra of the login broadcast.
 */
package cn.ab.xz.util;

import android.app.PendingIntent;
import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;

/**
 * Runs the web action right away when logged in, otherwise after login.
 */
public class LoginThenActionTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    final int requestCode;

    public LoginThenActionTask(RefreshWebViewActivity.JsBridge bridge, int requestCode) {
        this.bridge = bridge;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (LoginHelper.isLoggedIn()) {
            RefreshWebViewActivity.notifyWebLogin(bridge.activity, requestCode);
        } else {
            // 登陆后通知webview做某些操作
            Intent intent = new Intent("web_broadcast_intent_action_login");
            intent.putExtra("web_broadcast_intent_extra_action_id", requestCode);

            // With request code 0 and FLAG_UPDATE_CURRENT, Android reuses one PendingIntent for
            // this action and replaces its extras. A newer call therefore overwrites the action id
            // of an earlier pending one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(bridge.activity, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            bridge.activity.startActivity(LoginActivity.newIntent(bridge.activity, pendingIntent));
        }
    }
}
