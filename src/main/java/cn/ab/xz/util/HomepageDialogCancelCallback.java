/*
 * On cancel, this dismisses the homepage's attention dialog and nothing else, so the dialog must
 * exist on the activity by then.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageDialogCancelCallback implements PromptDialogFragment.PromptCancelListener {
    final ZChatHomepageActivity activity;

    public HomepageDialogCancelCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        ZChatHomepageActivity.getAttentionDialog(activity).dismiss();

    }
}
