/*
 * Turns an album-page response into list content for ZChatAlbumActivity, keeping the photo list,
 * adapter and pull-to-refresh state the activity holds. onSuccess passes to showAlbum. Every path
 * (start, success, failure) hides the progress indicator and ends any running refresh. A first
 * load rebuilds the list with the friend object at index 0 and the album items after it. Later
 * loads append their items to that list.
 */
package cn.ab.xz.util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;

import java.util.ArrayList;

public class AlbumListCallback implements AlbumApi.AlbumInfoCallback {

    final ZChatAlbumActivity activity;

    public AlbumListCallback(ZChatAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        // A failed request only clears the loading state; the photos already shown stay as they
        // were.
        ZChatAlbumActivity.getAlbumListView(activity).onRefreshComplete();
        activity.showProgress(false);
    }

    /**
     * A null response, or one whose album list is null, still hides progress and stops the
     * refresh, but leaves the list and adapter untouched.
     */
    public void showAlbum(ZChatAlbumInfo albumInfo) {
        ZChatAlbumActivity.setAlbumInfo(activity, albumInfo);
        activity.showProgress(false);
        // 停止刷新
        ZChatAlbumActivity.getAlbumListView(activity).onRefreshComplete();
        // 如果有新数据
        if (albumInfo != null && albumInfo.getAlbum() != null) {
            // The list is typed Object because it mixes the friend entry at index 0 with album
            // items.
            if (ZChatAlbumActivity.getPhotos(activity) == null) {
                ZChatAlbumActivity.setPhotos(activity, new ArrayList<Object>());
            }
            // A first load clears the list so the friend entry is inserted exactly once, ahead of
            // the photos.
            if (ZChatAlbumActivity.isFirstLoad(activity)) {
                ZChatAlbumActivity.getPhotos(activity).clear();
                ZChatAlbumActivity.getPhotos(activity).add(ZChatAlbumActivity.getFriend(activity));
                ZChatAlbumActivity.getPhotos(activity).addAll(albumInfo.getAlbum());
                // 数据超过10条时开启上拉加载
                if (ZChatAlbumActivity.getPhotos(activity).size() > 10) {
                    // The friend entry counts toward the size: a first page of 10 photos gives 11
                    // entries, which is more than 10, so loading from the end is enabled.
                    ZChatAlbumActivity.getAlbumListView(activity).setMode(
                            PullToRefreshBase.Mode.PULL_FROM_END);
                }
            } else {
                // 已经到最后一页
                if ((albumInfo.getAlbum() == null) || albumInfo.getAlbum().isEmpty()) {
                    // An empty later page marks the end of paging, and the addAll below then adds
                    // nothing.
                    ZChatAlbumActivity.setHasMore(activity, false);
                }
                ZChatAlbumActivity.getPhotos(activity).addAll(albumInfo.getAlbum());
            }
            // 用新数据填充到列表中
            if (ZChatAlbumActivity.getAdapter(activity) == null) {
                // The adapter is built once around the shared photo list, and later loads only
                // notify it. It needs the activity's own-view flag at creation time.
                ZChatAlbumActivity.setAdapter(activity, new AlbumAdapter(activity,
                        ZChatAlbumActivity.getPhotos(activity),
                        ZChatAlbumActivity.isOwnViewOf(activity)));
                ZChatAlbumActivity.getAlbumListView(activity).setAdapter(ZChatAlbumActivity.getAdapter(activity));
            } else {
                ZChatAlbumActivity.getAdapter(activity).notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onStart() {
        // Runs at request start and clears loading and refresh state, the same as onFailure.
        ZChatAlbumActivity.getAlbumListView(activity).onRefreshComplete();
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(ZChatAlbumInfo albumInfo) {
        this.showAlbum(albumInfo);
    }
}
