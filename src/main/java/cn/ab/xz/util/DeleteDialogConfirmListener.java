/*
 * Runs the delete once the user confirms. It shows the adapter's progress indicator, sends the
 * request for the row's item and then dismisses the prompt.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;

class DeleteDialogConfirmListener implements PromptDialogFragment.PromptConfirmListener {
    final DeleteClickListener parentListener;

    DeleteDialogConfirmListener(DeleteClickListener deleteClickListener) {
        parentListener = deleteClickListener;
    }

    @Override
    public void confirm() {
        parentListener.holder.adapter.showProgress(true);
        // The item is looked up by the holder's position at the moment confirm runs, not at the
        // moment the delete control was tapped.
        ZChatFriendCircle friendCircle = (ZChatFriendCircle) parentListener.holder.adapter.mList.get(parentListener.holder.position);
        // Uses the activity-backed callback when the adapter holds an activity, and otherwise the
        // fragment variant built on activityProvider.
        ViewCallback callback = parentListener.holder.adapter.activity != null 
                ? new DeleteAlbumCallback(this, parentListener.holder.adapter.activity, friendCircle)
                : new DeleteAlbumCallbackNoActivity(this, parentListener.holder.adapter.activityProvider, friendCircle);

        AlbumApi.deletePhoto(ZChatGlobals.context,
                friendCircle.getPhotoid(),
                friendCircle.getUploadtime(),
                callback);
        parentListener.holder.circleHelper.dismiss();
    }
}
