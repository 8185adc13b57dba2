/*
 * Requests the invitation award amount with billing-version and access-token headers, and reports
 * to the listener through InvitationAwardCallback2.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.InvitationAwardInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

public class InvitationAwardModel {
    public static void fetchInvitationAward(InvitationAwardListener listener) {
        ResultCallback2<InvitationAwardInfo> resultCallback =
                new InvitationAwardCallback2(listener);

        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getBillingMimeType());
        inputBean.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());

        HttpClient.get(ApiUrls.Endpoints.getInvitationAwardAmount(), inputBean, InvitationAwardInfo.class, resultCallback);
    }

    /**
     * onFailure carries no detail: connection, server, client and other errors all look the same
     * to the listener.
     */
    public interface InvitationAwardListener {
        void onAwardLoaded(InvitationAwardInfo invitationAwardInfo);
        void onFailure();
    }
}
