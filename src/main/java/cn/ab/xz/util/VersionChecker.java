/*
 * Requests release-version information from the upgrade endpoint, sending an Accept-Version header
 * and the caller's token. VersionResponseHandler turns the outcome into one success-or-failure
 * call on the given callback.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ReleaseVersionResult;
import com.jalvorix.network.bean.InputBean;

public class VersionChecker {
    public interface VersionCallback {
        void onResult(boolean success, ReleaseVersionResult result);
    }

    public void checkVersion(String token, VersionCallback callback) {
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", "example.app.score+json;1.0");
        inputBean.addHeader("Token", token);
        // The response is parsed as ReleaseVersionResult and handed to a new handler that holds
        // this checker and the callback.
        HttpClient.request(ApiUrls.Endpoints.getMobaoUpgradeUrl(), inputBean, ReleaseVersionResult.class, new VersionResponseHandler(this, callback));
    }
}
