/*
 * Cancelling the prompt only dismisses the homepage's attention dialog, and it expects the
 * activity to hold that dialog when cancel runs.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageCancelCallback implements PromptDialogFragment.PromptCancelListener {

    final ZChatHomepageActivity activity;

    public HomepageCancelCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        ZChatHomepageActivity.getAttentionDialog(activity).dismiss();
    }
}
