package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;

import com.jalvorix.mobao.android305.entity.BrandInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.internet.InternetClient;

/**
 * The brands of the mall whose name matches brandName (all brands for an empty name).
 */
public class BrandInfoRequest {

    public static String getBrandListUrl() {
        return ApiUrls.getMainApiHost() + "/api/mall/getBrandList";
    }

    public static void getBrandInfo(String brandName, JsonResponseCallback<BrandInfo> callback) {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        if (brandName != null) {
            in.putQueryParam("brandName", brandName);
        }
        InternetClient.getRequest(getBrandListUrl(), in, callback);
    }
}
