/*
 * Click handler that starts ZChatFriendCircleItemActivity with the given ZChatPhoto as its
 * photo-item extra.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;
import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;

/**
 * Opens the photo as a friend-circle item with its comments.
 */
public class PhotoInfoClickListener implements View.OnClickListener {

    final ZChatPhotoInfoActivity activity;
    final ZChatPhoto photo;

    public PhotoInfoClickListener(ZChatPhotoInfoActivity activity, ZChatPhoto photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ZChatFriendCircleItemActivity.class);
        // No SHOW_INPUT_DIALOG extra is added here, unlike the comment click in
        // PhotoCommunicationItemClickListener, which sets it to true.
        intent.putExtra(ZChatFriendCircleItemActivity.ZCHAT_FRIEND_CIRCLE_PHOTO_ITEM_EXTRA_NAME, photo);
        activity.startActivity(intent);
    }
}
