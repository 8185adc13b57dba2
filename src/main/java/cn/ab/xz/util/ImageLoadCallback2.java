/*
 * Receives photo-picker results for the album activity. onPhotoSelected ignores the path and
 * bitmap, so a selection has no effect here.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;

public class ImageLoadCallback2 implements PhotoPickerHelper.PhotoListener {

    final ZChatAlbumActivity activity;

    public ImageLoadCallback2(ZChatAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String imagePath, Bitmap bitmap) {
    }
}
