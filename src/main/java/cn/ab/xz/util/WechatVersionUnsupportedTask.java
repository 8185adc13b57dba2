/*
 * Shows a fixed alert text through Misc.alert when run; it takes no argument beyond the bridge and
 * changes no other state.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class WechatVersionUnsupportedTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public WechatVersionUnsupportedTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Misc.alert("您的微信版本暂不支持支付");
    }
}
