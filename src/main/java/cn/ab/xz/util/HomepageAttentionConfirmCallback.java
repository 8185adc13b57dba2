/*
 * When the attention dialog is confirmed, this shows progress and asks ZChatAttentionManager to
 * follow the homepage's user, passing the activity along. Cancelling does nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.manager.ZChatAttentionManager;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageAttentionConfirmCallback implements AttentionDialogHelper.AttentionCallback {

    final ZChatHomepageActivity activity;

    public HomepageAttentionConfirmCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // nothing to do

    }

    @Override
    public void confirm() {
        activity.showProgress(true);
        ZChatAttentionManager.changeAttention(ZChatHomepageActivity.getUserId(activity),
                FriendApi.OP_FOLLOW, activity);

    }
}
