/*
 * Opens a PopupDialog on the owner's activity, built with a fresh RemoteDataLoader and the given
 * id.
 */
package cn.ab.xz.util;

import android.text.TextUtils;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShowDialogTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String splashId;

    public ShowDialogTask(RefreshWebViewActivity.JsBridge owner, String splashId) {
        this.owner = owner;
        this.splashId = splashId;
    }

    @Override
    public void run() {
        // A null or empty id falls back to the fixed id a10001.
        String id = TextUtils.isEmpty(splashId) ? "a10001" : splashId;
        new PopupDialog(owner.activity, new RemoteDataLoader(), id).show();

    }
}
