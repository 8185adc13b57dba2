/*
 * Wires the photo viewer's action bar to the friend-circle model: each click builds a request from
 * the shown ZChatPhoto and passes a nested ViewCallback that keeps a reference back to this
 * listener. On data, the callbacks write the server's counts into that same ZChatPhoto object, so
 * the photo keeps matching what the bar shows. They then update the bar through the activity's
 * communication view, and onFinish calls finishFlower or finishZan on it. A failure with a
 * non-empty description is shown in an alert.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;
import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;
import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

/**
 * Comment, flower and zan on the photo shown in ZChatPhotoInfoActivity. Commenting opens the
 * photo's item screen with the input dialog; flower and zan update the photo and the action bar
 * from the server's counts. Type code 1 marks a friend-circle photo.
 */
public class PhotoCommunicationItemClickListener implements ZChatFriendCircleCommunicationView.OnCommunicationListener {

    final ZChatPhotoInfoActivity activity;
    final ZChatPhoto photo;
    final int position;

    public PhotoCommunicationItemClickListener(ZChatPhotoInfoActivity activity, ZChatPhoto photo, int position) {
        this.activity = activity;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onCommentClick(View view) {
        Intent intent = new Intent(activity, ZChatFriendCircleItemActivity.class);
        intent.putExtra(ZChatFriendCircleItemActivity.ZCHAT_FRIEND_CIRCLE_PHOTO_ITEM_EXTRA_NAME, photo);
        intent.putExtra(ZChatFriendCircleItemActivity.SHOW_INPUT_DIALOG, true);
        activity.startActivity(intent);
    }

    /**
     * Photos are not shared from this screen.
     */
    @Override
    public void onShareClick(View view) {
    }

    @Override
    public void onFlowerClick(View view) {
        // The sender is the logged-in user's id and the receiver is the photo owner's id, with the
        // photo's id last.
        FriendCircleModel.sendFlower(activity, 1, UserSession.getUserId(ZChatGlobals.context),
                photo.getUserid(), photo.getPhotoid(), new FlowerResult(this));
    }

    @Override
    public void onZanClick(View view) {
        // The state is read at click time: iszan true sends -1, false sends 1, and ZanResult keeps
        // that value so the reply sets its opposite rather than re-reading the photo.
        boolean iszan = photo.isIszan();
        FriendCircleModel.sendZan(1, iszan ? -1 : 1, UserSession.getUserId(ZChatGlobals.context),
                photo.getUserid(), photo.getPhotoid(), new ZanResult(this, iszan));
    }

    static class FlowerResult extends ViewCallback<ZChatFriendCircleSendFlowerInfo> {
        final PhotoCommunicationItemClickListener listener;

        FlowerResult(PhotoCommunicationItemClickListener listener) {
            super(listener.activity);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            ZChatPhotoInfoActivity.getCommunicationView(listener.activity).finishFlower();
        }

        @Override
        public void onDataReceived(ZChatFriendCircleSendFlowerInfo info) {
            // The count comes from the server, but the flower flag is simply set to true.
            listener.photo.setFlowercount(info.getFlowerCount());
            listener.photo.setIsflower(true);
            ZChatPhotoInfoActivity.getCommunicationView(listener.activity).setFlowerCount(info.getFlowerCount());
        }

        @Override
        public void onRequestFailed(ResponseException e) {
            // A cancelled confirmation reports a null failure.
            if (e != null && e.getDesc() != null && !e.getDesc().isEmpty()) {
                DialogUtil.alert(ZChatGlobals.context, e.getDesc());
            }
        }
    }

    static class ZanResult extends ViewCallback<ZChatFriendCircleZanInfo> {
        final PhotoCommunicationItemClickListener listener;
        final boolean wasZanned;

        ZanResult(PhotoCommunicationItemClickListener listener, boolean wasZanned) {
            super(listener.activity);
            this.listener = listener;
            this.wasZanned = wasZanned;
        }

        @Override
        public void onFinish() {
            ZChatPhotoInfoActivity.getCommunicationView(listener.activity).finishZan();
        }

        @Override
        public void onDataReceived(ZChatFriendCircleZanInfo info) {
            listener.photo.setZancount(info.getLikeCount());
            // Example: a photo not yet zanned sends 1; on data iszan becomes true and the bar
            // shows the zan with the server's likeCount.
            listener.photo.setIszan(!wasZanned);
            ZChatPhotoInfoActivity.getCommunicationView(listener.activity).setZan(!wasZanned, info.getLikeCount());
        }

        @Override
        public void onRequestFailed(ResponseException e) {
            if (e != null && e.getDesc() != null && !e.getDesc().isEmpty()) {
                DialogUtil.alert(ZChatGlobals.context, e.getDesc());
            }
        }
    }
}
