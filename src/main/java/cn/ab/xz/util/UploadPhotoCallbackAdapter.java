/*
 * Handles the album-upload response. It first reports the ZChatUploadPhotoInfo to the listener. It
 * then builds a ZChatPhoto from the response and the description given at upload, passes it to
 * NoopHelper.notifyObservers, and puts it at the front of the current user's cached album if one
 * exists. Client codes 40001, 40002 and 40005 go to listener.onStart, and other errors go to
 * onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.ZChatUploadPhotoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class UploadPhotoCallbackAdapter implements ResultCallback2 {
  final PhotoUploadApi.UploadPhotoCallback listener;
  final String description;

  UploadPhotoCallbackAdapter(PhotoUploadApi.UploadPhotoCallback listener, String description) {
    this.listener = listener;
    this.description = description;
  }

  public void handleUploadResult(final ZChatUploadPhotoInfo info) {
    // The listener is notified first, so it already has the result if one of the local steps below
    // throws.
    listener.onSuccess(info);

    final ZChatPhoto photo = new ZChatPhoto();
    photo.setPhotoid(info.getPhotoid());
    photo.setUrl(info.getPhotoUrl());
    photo.setPhotodescription(description);
    // The upload time is taken from the response status date-time, parsed and then formatted again
    // with DateUtil.
    photo.setUploadtime(DateUtil.formatDateTimeMillis(DateUtil.parseDateTime(info.getStatus().getDateTime())));

    NoopHelper.notifyObservers(photo);

    final ZChatAlbumInfo albumInfo = AlbumApi.loadCachedAlbum(UserSession.getUserId(ZChatGlobals.context));
    // With no cached album nothing is written; only an existing cache is updated.
    if (albumInfo != null) {
      List<ZChatPhoto> album = albumInfo.getAlbum();
      if (album == null) {
        album = new ArrayList<ZChatPhoto>();
        albumInfo.setAlbum(album);
      }
      // Index 0 places the new upload ahead of the older photos, and the whole album is saved back
      // under the current user's id.
      album.add(0, photo);
      AlbumApi.saveAlbumCache(albumInfo, UserSession.getUserId(ZChatGlobals.context));
    }
  }

  public void onSuccess(final Object data) throws IOException {
    handleUploadResult((ZChatUploadPhotoInfo) data);
  }

  @Override
  public void onClientException(final ClientException e) {
    final int code = e.getErrorCode();
    if (code == 40001 || code == 40002 || code == 40005) {
      listener.onStart();
    } else {
      listener.onFailure(e);
    }
  }

  @Override
  public void onConnectionException(final ConnectionException e) {
    listener.onFailure(e);
  }

  @Override
  public void onOtherException(final OtherException e) {
    listener.onFailure(e);
  }

  @Override
  public void onServerException(final ServerException e) {
    listener.onFailure(e);
  }
}
