/*
 * Confirming the prompt first runs the homepage activity's triggerFollow step and then dismisses
 * the activity's attention dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageDialogConfirmCallback implements PromptDialogFragment.PromptConfirmListener {
    final ZChatHomepageActivity activity;

    public HomepageDialogConfirmCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        ZChatHomepageActivity.triggerFollow(activity);
        ZChatHomepageActivity.getAttentionDialog(activity).dismiss();

    }
}
