/*
 * Handles the delete-photo response. It reports success to the caller, posts a DeletePhotoEvent
 * through FriendCircleEvents, then removes the photo from the signed-in user's cached first album
 * page. Client error codes 40001, 40002 and 40005 go to onStart; all other errors go to onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.entity.ZChatDeleteAlbumInfo;
import com.jalvorix.zchat.entity.ZChatPhoto;

import java.io.IOException;
import java.util.List;

final class DeletePhotoCallback implements ResultCallback2 {

	final SuccessCallback callback;
	final String photoId;

	DeletePhotoCallback(SuccessCallback callback, String photoId) {
		this.callback = callback;
		this.photoId = photoId;
	}

	public void onPhotoDeleted(ZChatDeleteAlbumInfo esti) {
		// The caller hears of success before the event is posted and the cache is updated.
		callback.onSuccess(esti);
		FriendCircleEvents.DeletePhotoEvent event = new FriendCircleEvents.DeletePhotoEvent();
		event.photoId = photoId;
		FriendCircleEvents.notifyObservers(event);

		ZChatAlbumInfo cachedInfo = AlbumApi.loadCachedAlbum(UserSession
				.getUserId(ZChatGlobals.context));
		if (cachedInfo != null) {
			List<ZChatPhoto> album = cachedInfo.getAlbum();

			// A new photo holding only the id serves as the probe, so contains and remove match
			// through ZChatPhoto's equals. The cache is rewritten only when something was removed,
			// and with no cache nothing is done.
			ZChatPhoto photo = new ZChatPhoto();
			photo.setPhotoid(photoId);
			if (album.contains(photo)) {
				album.remove(photo);
				AlbumApi.saveAlbumCache(cachedInfo,
						UserSession.getUserId(ZChatGlobals.context));
			}
		}

	}

	@Override
	public void onClientException(ClientException e) {
		if (e.getErrorCode() == 40001
				|| e.getErrorCode() == 40002
				|| e.getErrorCode() == 40005) {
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

	@Override
	public void onSuccess(Object result) throws IOException {
		onPhotoDeleted((ZChatDeleteAlbumInfo) result);
	}

}
