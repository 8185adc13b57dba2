/*
 * Runnable for the feedback web bridge that shows the stored message text through Misc.alert.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class ShowMessageTask implements Runnable {

    final RefreshWebViewActivity.FeedbackJsBridge feedbackHost;

    final String message;

    public ShowMessageTask(RefreshWebViewActivity.FeedbackJsBridge feedbackHost, String message) {
        this.feedbackHost = feedbackHost;
        this.message = message;
    }

    @Override
    public void run() {
        Misc.alert(message);
    }
}
