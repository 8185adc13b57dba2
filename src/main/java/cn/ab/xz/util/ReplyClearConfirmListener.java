package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

/**
 * Deletes the cached newest replies, dismisses the prompt and reloads the now empty list.
 */
public class ReplyClearConfirmListener implements PromptDialogFragment.PromptConfirmListener {
    final ZChatReplyListActivity activity;

    public ReplyClearConfirmListener(ZChatReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        FriendCircleModel.clearFriendCircleCache();
        ZChatReplyListActivity.getPromptDialog(activity).dismiss();
        ZChatReplyListActivity.refreshReplyList(activity);
    }
}
