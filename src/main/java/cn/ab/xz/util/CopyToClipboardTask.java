/*
 * Runnable that puts the content into the system clipboard and then shows the copy-success alert,
 * all inside one try block.
 */
package cn.ab.xz.util;

import android.content.ClipboardManager;
import android.content.Context;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

/**
 * Copies the given text to the clipboard and tells the user.
 */
public class CopyToClipboardTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String content;

    public CopyToClipboardTask(RefreshWebViewActivity.JsBridge bridge, String content) {
        this.bridge = bridge;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            LogUtil.debug("DevWebVieTag", "copyToClipboardOnAndroid");
            // The clipboard comes from the application context, not from the bridge's activity.
            ClipboardManager clipboard = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // setText stores plain text only. The success alert comes after it, so any exception
            // thrown first skips the alert and is only printed.
            clipboard.setText(content);
            Misc.alert(R.string.copy_success);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
