/*
 * Runnable that shows the share result's message as an alert; concatenating with an empty string
 * turns a null message into the text "null" instead of failing.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class ShareAlertTask implements Runnable {

    final BaseActivity.BaseUiListener listener;

    final ShareResult shareInfo;

    public ShareAlertTask(BaseActivity.BaseUiListener listener, ShareResult shareInfo) {
        this.listener = listener;
        this.shareInfo = shareInfo;
    }

    @Override
    public void run() {
        Misc.alert(shareInfo.message + "");
    }
}
