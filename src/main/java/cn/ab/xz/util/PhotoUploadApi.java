/*
 * Uploads files through HttpClient.upload. One method adds a photo with a description to the
 * album, and the other sets the head icon. Both put the Accept-Version and Token headers on an
 * InputBean by hand instead of using ParamBuilder, and both pass an adapter that turns the
 * response into listener calls.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.zchat.entity.ZChatChangeHeadIconInfo;
import com.jalvorix.zchat.entity.ZChatUploadPhotoInfo;

import java.io.File;

public class PhotoUploadApi {
  public interface UploadPhotoCallback extends SuccessCallback<ZChatUploadPhotoInfo> {
  }

  public interface ChangeHeadIconCallback extends SuccessCallback<ZChatChangeHeadIconInfo> {
  }

  public static void uploadPhoto(final File photo, final String fieldName, final String description, final UploadPhotoCallback callback) {
    // The album upload reads the token from the session, while changeHeadIcon takes it from the
    // caller.
    final String token = UserSession.getTokenStr(ZChatGlobals.context);
    final UploadPhotoCallbackAdapter adapter = new UploadPhotoCallbackAdapter(callback, description);
    final InputBean bean = new InputBean();
    // The file goes under the caller-chosen field name. The description is always sent as "desc"
    // and is also kept by the adapter for the locally built photo entry.
    bean.putQueryParam(fieldName, photo);
    bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
    bean.addHeader("Token", token);
    bean.putQueryParam("desc", description);
    HttpClient.upload(
        ApiUrls.Endpoints.getUploadToAlbumUrl(),
        bean, ZChatUploadPhotoInfo.class, adapter
    );
  }

  public static void changeHeadIcon(final String token, final File photo, final ChangeHeadIconCallback callback
  ) {
    final HeadIconCallbackAdapter adapter = new HeadIconCallbackAdapter(callback);
    final InputBean bean = new InputBean();
    bean.putQueryParam("headIcon", photo);
    bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
    bean.addHeader("Token", token);
    HttpClient.upload(
        ApiUrls.Endpoints.getChangeHeadIconUrl(),
        bean, ZChatChangeHeadIconInfo.class, adapter
    );
  }
}
