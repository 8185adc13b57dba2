/*
 * Handles the result of a follow or unfollow request for one user started from a chat activity.
 * Every callback hides the activity's progress indicator first, and error descriptions are shown
 * in alerts through the global context. A successful operation may send a private message to the
 * user; results and status values are broadcast through ObserverRegistry.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFollowOperationsInfo;
import com.jalvorix.zchat.manager.ZChatAttentionManager;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.rong.msg.FollowMessage;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public final class FollowCallback implements FriendApi.FollowOperationCallback {
    final ZChatBaseActivity activity;
    final int operationType;
    final String userId;

    public FollowCallback(ZChatBaseActivity activity, int operationType, String userId) {
        this.activity = activity;
        this.operationType = operationType;
        this.userId = userId;
    }

    @Override
    public void onInsufficientBalance() {
        this.activity.showProgress(false);
        // The password dialog needs a running activity; otherwise only the progress indicator is
        // hidden.
        if(this.activity.isActivityRunning()) {
            (new PasswordDialog(this.activity)).showDialog();
        }

    }

    @Override
    public void onFailure(ResponseException error) {
        this.activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, error.getDesc());
    }

    public void handleFollowInfo(ZChatFollowOperationsInfo followInfo) {
        // The op type is stamped on the info before observers see it, so they can tell which
        // operation it reports.
        followInfo.setOpType(this.operationType);
        this.activity.showProgress(false);
        if(followInfo.isOperSuccess()) {
            if(FriendApi.OP_FOLLOW == this.operationType) {
                // An attention listener returning true from onFollowed takes over; otherwise a
                // follow message followed by a greeting text is sent to the user.
                if(ZChatAttentionManager.getListener() == null || !ZChatAttentionManager.getListener().onFollowed(this.userId)) {
                    ConversationMergeHelper.sendWithFollowUp(Conversation.ConversationType.PRIVATE, new FollowMessage(), TextMessage.obtain("Hi"), this.userId);
                }
            } else if(FriendApi.OP_UNFOLLOW == this.operationType) {
                if(ZChatAttentionManager.getListener() == null || !ZChatAttentionManager.getListener().onUnfollowed(this.userId)) {
                    ConversationMergeHelper.sendMessage(Conversation.ConversationType.PRIVATE, new UnfollowMessage(), this.userId);
                }
            }
        }

        // The status alert appears for failed operations too, but only while the activity runs;
        // observers are notified either way.
        if(this.activity.isActivityRunning()) {
            DialogUtil.alert(ZChatGlobals.context, followInfo.getStatus().getDesc());
        }

        ObserverRegistry.notifyObservers(followInfo);
    }

    @Override
    public void onAlreadyFollowed(ResponseException error) {
        this.activity.showProgress(false);
        // Here observers receive a FollowStatus value rather than an info object, so their
        // update() must handle both kinds.
        ObserverRegistry.notifyObservers(ZChatAttentionManager.FollowStatus.alreadyFollowed);
        DialogUtil.alert(ZChatGlobals.context, error.getDesc());
    }

    @Override
    public void onNotFollowed(ResponseException error) {
        this.activity.showProgress(false);
        ObserverRegistry.notifyObservers(ZChatAttentionManager.FollowStatus.alreadyUnFollowed);
        DialogUtil.alert(ZChatGlobals.context, error.getDesc());
    }

    @Override
    public void onSuccess(ZChatFollowOperationsInfo followInfo) {
        this.handleFollowInfo(followInfo);
    }

    @Override
    public void onFinished() {
        this.activity.showProgress(false);
    }
}
