/*
 * Finishes a head icon upload started by PhotoPickerHelper, using the cropped bitmap it was built
 * with. On success, and only while the activity is running, it hides the progress and shows a
 * success alert. It then writes the new portrait URL into the cached user info, puts the bitmap in
 * the image loader's memory cache under that URL, and passes both to the picker's listener.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatChangeHeadIconInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

class AvatarUploadCallback implements PhotoUploadApi.ChangeHeadIconCallback {

    final PhotoPickerHelper owner;
    final Bitmap bitmap;

    AvatarUploadCallback(PhotoPickerHelper owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void onAvatarUploaded(ZChatChangeHeadIconInfo body) {
        if (owner.owner.isActivityRunning()) {
            owner.owner.showProgress(false);
            DialogUtil.alert(ZChatGlobals.context, R.string.zchat_upload_headerIcon_success);

            ZChatUserInfo userInfo = FriendApi.getCachedUserInfo(ZChatGlobals.context,
                    UserSession.getUserId(ZChatGlobals.context));

            if (userInfo != null) {
                ZChatFriend friend = userInfo.getFriendInfo();

                // The cached copy is changed in place and written back, so readers of the cache
                // see the new URL. When there is no cached info, this step is skipped.
                friend.setHeadimageurl(body.getPortraitUrl());
                FriendApi.cacheUserInfo(ZChatGlobals.context,
                        UserSession.getUserId(ZChatGlobals.context), userInfo);
            }

            /**
             * 缓存图片到内存中
             */
            ImageLoader.getInstance().getMemoryCache()
                    .put(body.getPortraitUrl(), bitmap);

            if (owner.listener != null) {
                owner.listener.onPhotoSelected(body.getPortraitUrl(), bitmap);
            }
        }
    }

    @Override
    public void onSuccess(ZChatChangeHeadIconInfo headIconInfo) {
        onAvatarUploaded(headIconInfo);
    }

    @Override
    public void onFailure(ResponseException e) {
        // Failure hides the progress and shows a failure alert. onStart also just hides the
        // progress.
        owner.setLoading(false);
        DialogUtil.alert(ZChatGlobals.context, R.string.zchat_upload_headerIcon_failure);
    }

    @Override
    public void onStart() {
        owner.setLoading(false);
    }
}
