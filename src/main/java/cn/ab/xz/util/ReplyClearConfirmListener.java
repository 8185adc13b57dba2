package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

/**
 * Deletes the cached newest replies, dismisses the prompt, empties the list and reloads it.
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
        // The reload leaves the adapter alone once the cache is gone, so the list is emptied here.
        ZChatReplyListActivity.getReplyAdapter(activity).setItems(null);
        ZChatReplyListActivity.refreshReplyList(activity);
    }
}
