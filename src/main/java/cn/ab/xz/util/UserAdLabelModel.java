/*
 * Requests the user's ad label with customer-version, access-token and device-id headers. The
 * result goes to UserAdLabelCallback, which stores the label.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.UserAdLabelInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

public class UserAdLabelModel {
    public static void fetchUserAdLabel(LabelListener listener){
        InputBean inputBean = new InputBean();

        ResultCallback2<UserAdLabelInfo> callback = new UserAdLabelCallback(listener);
        // 头
        String token = UserSecretInfoUtil.readAccessToken().getToken();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        inputBean.addHeader("Token", token);
        inputBean.addHeader("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        HttpClient.get(ApiUrls.Endpoints.getUserGradeUrl(), inputBean, UserAdLabelInfo.class, callback);
    }

    /**
     * Signals success only; a failed request never calls it.
     */
    public interface LabelListener{
        void onSuccess();
    }
}
