/*
 * Receives the album request result, caches it when it is the first page of type 1, and forwards
 * success or failure to the caller's AlbumInfoCallback. Client exceptions with error codes 40001,
 * 40002 and 40005 are reported through onStart instead of onFailure. Every other exception goes to
 * onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;

import java.io.IOException;

final class AlbumFetchCallback implements ResultCallback2 {

    final int pageIndex;
    final int type;
    final String userId;
    final AlbumApi.AlbumInfoCallback callback;

    AlbumFetchCallback(int pageIndex, int type, String userid, AlbumApi.AlbumInfoCallback callback) {
        this.pageIndex = pageIndex;
        this.type = type;
        this.userId = userid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        ZChatAlbumInfo albumInfo = (ZChatAlbumInfo) result;
        onAlbumLoaded(albumInfo);
    }

    public void onAlbumLoaded(ZChatAlbumInfo entity) {
        // Only page 1 with type 1 is written, so a later page or another type never replaces the
        // cached first page. A caching failure is printed, and the callback still receives the
        // entity.
        if (pageIndex == 1) {
            try {
                if (1 == type) {
                    AlbumApi.saveAlbumCache(entity, userId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 缓存数据之后，回调给callback
        callback.onSuccess(entity);
    }

    @Override
    public void onClientException(ClientException e) {
        if (e.getErrorCode() == 40001
                || e.getErrorCode() == 40002||e.getErrorCode() == 40005) {
            callback.onStart();
        } else {
            callback.onFailure(e);
        }
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        callback.onFailure(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        callback.onFailure(e);
    }

    @Override
    public void onServerException(ServerException e) {
        callback.onFailure(e);
    }
}
