/*
 * Shows a fixed alert text through Misc.alert when run and changes no other state; the message
 * depends on no argument.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class InstallWechatPromptTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public InstallWechatPromptTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Misc.alert("请您安装微信");
    }
}
