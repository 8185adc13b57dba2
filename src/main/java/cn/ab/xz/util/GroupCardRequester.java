/*
 * Fetches the signed-in user's group orders with a GET that sends the customer version header, the
 * stored access token and the user id as a query parameter, and parses the answer into
 * GroupCardListInfo.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardListInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

/**
 * The group-buying orders of the signed-in user.
 */
public class GroupCardRequester {

    public void loadGroupCards(SuccessCallback callback) {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        HttpClient.get(ApiUrls.Endpoints.getGroupOrdersUrl(), in, GroupCardListInfo.class,
                new ResponseCallbackAdapter(callback));
    }
}
