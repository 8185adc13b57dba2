/*
 * Finishes the owner's activity when run, then writes a debug entry; finish only requests closing,
 * so the log line still runs.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class FinishActivityTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public FinishActivityTask(RefreshWebViewActivity.JsBridge owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
        
        LogUtil.debug("DevWebVieTag", "FINISHI");
    }
}
