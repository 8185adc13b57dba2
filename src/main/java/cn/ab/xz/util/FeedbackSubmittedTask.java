/*
 * Runnable for the feedback web bridge that shows the feedback_desc string as an alert and then
 * finishes the feedback host's activity, closing the page.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class FeedbackSubmittedTask implements Runnable {

    final RefreshWebViewActivity.FeedbackJsBridge feedbackHost;

    public FeedbackSubmittedTask(RefreshWebViewActivity.FeedbackJsBridge feedbackHost) {
        this.feedbackHost = feedbackHost;
    }

    @Override
    public void run() {
        Misc.alert(R.string.feedback_desc);
        feedbackHost.activity.finish();
    }
}
