/*
 * Cancel side of the clear prompt, paired with ReplyClearConfirmListener, which on confirm also
 * clears the cache and reloads the list.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

/**
 * Only dismisses the clear prompt; the reply list stays.
 */
public class ReplyClearCancelListener implements PromptDialogFragment.PromptCancelListener {
    final ZChatReplyListActivity activity;

    public ReplyClearCancelListener(ZChatReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        ZChatReplyListActivity.getPromptDialog(activity).dismiss();
    }
}
