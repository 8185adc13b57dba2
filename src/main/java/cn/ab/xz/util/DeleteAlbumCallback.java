/*
 * Handles the server reply to a photo-delete request made from an activity-backed list. A success
 * removes the deleted item from the row's holder, and a failure hands the exception to the holder
 * to show. It reaches that holder through the confirm listener, and then through the click
 * listener that created the confirm listener.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDeleteAlbumInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class DeleteAlbumCallback extends ViewCallback {
    final DeleteDialogConfirmListener parentListener;

    DeleteAlbumCallback(DeleteDialogConfirmListener deleteDialogConfirmListener,
            ZChatBaseActivity activity, ZChatFriendCircle friendCircle) {
        super(activity);
        parentListener = deleteDialogConfirmListener;
        circle = friendCircle;
    }

    final ZChatFriendCircle circle;

    @Override
    public void onDataReceived(Object modelItem) {
        onDeleteSuccess((ZChatDeleteAlbumInfo) modelItem);
    }

    public void onDeleteSuccess(ZChatDeleteAlbumInfo entity) {
        parentListener.parentListener.holder.removeCircle(circle);
    }

    @Override
    public void onRequestFailed(ResponseException e) {
        parentListener.parentListener.holder.showDeleteError(e);
    }
}
