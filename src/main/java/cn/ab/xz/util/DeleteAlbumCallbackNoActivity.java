/*
 * Handles the delete reply the same way as the activity-backed callback, but is bound to a
 * fragment for lists whose adapter has no activity. The confirm listener picks this variant when
 * the adapter's activity field is null. A success removes the item held in circle from the row's
 * holder, and a failure passes the exception to the holder.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDeleteAlbumInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;

class DeleteAlbumCallbackNoActivity extends ViewCallback {
    final DeleteDialogConfirmListener parentListener;

    DeleteAlbumCallbackNoActivity(DeleteDialogConfirmListener dialogConfirmListener,
            BaseFragment2 friendCircleFragment, ZChatFriendCircle friendCircle) {
        super(friendCircleFragment);
        parentListener = dialogConfirmListener;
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
