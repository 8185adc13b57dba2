package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;

/**
 * Shows the uploaded avatar at once and keeps its URL on the profile being edited; the upload has
 * already stored it on the server.
 */
public class PhotoPickerCallback implements PhotoPickerHelper.PhotoListener {

    final ZChatSetInfoActivity activity;

    public PhotoPickerCallback(ZChatSetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String url, Bitmap bmp) {
        if (ZChatSetInfoActivity.getUserInfo(activity) != null) {
            ZChatSetInfoActivity.getUserInfo(activity).setHeadimageurl(url);
        }
        if (bmp != null) {
            ZChatSetInfoActivity.getAvatarImage(activity).setImageBitmap(bmp);
        }
    }
}
