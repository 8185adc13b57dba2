/*
 * Uploads a head-icon file with HttpClient.uploadFile. The API version and the caller's token are
 * sent as headers, and the UploadEntityInfo result is routed through UploadCallback to the
 * listener.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.UploadEntityInfo;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;

import java.io.File;

public class UploadHelper {

  public static void upload(String token, File headIcon, String clientId, UploadListener listener) {
    InputBean bean = new InputBean();
    UploadCallback callback = new UploadCallback(listener);
    bean.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
    bean.addHeader("Token", token);
    HttpClient.uploadFile(ApiUrls.Endpoints.getUploadHeadIconUrl(), bean, clientId, headIcon, UploadEntityInfo.class, callback);
  }

  public interface UploadListener {
    void onUploaded(UploadEntityInfo entity);

    void onError(ResponseException e);

    /**
     * Called instead of onError for client error codes 40001, 40002 and 40005.
     */
    void onTokenInvalid();
  }
}
