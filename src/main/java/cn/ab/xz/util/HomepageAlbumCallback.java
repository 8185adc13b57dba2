/*
 * Fills the homepage photo strip from a fetched album. showAlbum stops if the activity is not
 * running or the album has no photo list. Otherwise it replaces the contents of the activity's
 * shared photo list, then either builds, attaches and wires the adapter on the first call or just
 * notifies it on later calls. Start and failure do nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

import java.util.ArrayList;

public class HomepageAlbumCallback implements AlbumApi.AlbumInfoCallback {


    final ZChatHomepageActivity activity;

    public HomepageAlbumCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    public void showAlbum(ZChatAlbumInfo album) {
        if (!activity.isActivityRunning()) {
            return;
        }
        if (album == null || album.getAlbum() == null) {
            //相册无照片 什么都不用做
            return;
        }
        if (ZChatHomepageActivity.getPhotos(activity) == null) {
            ZChatHomepageActivity.setPhotos(activity, new ArrayList());
        }
        // The existing list is emptied and refilled rather than swapped, so the adapter keeps the
        // same instance it was built with.
        ZChatHomepageActivity.getPhotos(activity).clear();
        ZChatHomepageActivity.getPhotos(activity).addAll(album.getAlbum());


        if (ZChatHomepageActivity.getPhotoAdapter(activity) == null) {
            ZChatHomepageActivity.setPhotoAdapter(activity, new PhotoAdapter(ZChatHomepageActivity.getPhotosRecycler(activity)
                    , activity, ZChatHomepageActivity.getPhotos(activity)));
            ZChatHomepageActivity.getPhotosRecycler(activity).setAdapter(ZChatHomepageActivity.getPhotoAdapter(activity));
            // The click listener is set only when the adapter is created, so later refreshes keep
            // that single listener.
            ZChatHomepageActivity.getPhotoAdapter(activity).setOnItemClickListener(new HomepageAlbumItemClickCallback(HomepageAlbumCallback.this));
        } else {
            ZChatHomepageActivity.getPhotoAdapter(activity).notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(ResponseException exception) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatAlbumInfo album) {
        showAlbum(album);
    }
}
