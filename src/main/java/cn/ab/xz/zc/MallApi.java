package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.ApiUrls;

import com.jalvorix.mobao.android305.entity.MallCatagoryInfo;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupInfo;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailInfo;
import com.jalvorix.mobao.android305.entity.newmall.FirstPlaceOrderStatusInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.internet.InternetClient;

/**
 * The mall's categories, commodity and group-buying details, and whether the signed-in user has
 * placed a first order. target tags the request so it can be told apart.
 */
public class MallApi {

    private static String url(String name) {
        return ApiUrls.getMainApiHost() + "/api/mall/" + name;
    }

    /**
     * The top-level categories (with the first one's children) for a null catId, else the
     * children of category catId.
     */
    public static void getCategories(String catId, JsonResponseCallback<MallCatagoryInfo> callback) {
        InputBean in = newInput();
        if (catId != null) {
            in.putQueryParam("catId", catId);
        }
        InternetClient.getRequest(url("getCategory"), in, callback);
    }

    public static void getCommodityDetail(Object target, Context context, String commodityId,
                                          JsonResponseCallback<CommodityDetailInfo> callback) {
        InputBean in = newInput();
        in.putQueryParam("commodityId", commodityId);
        InternetClient.getRequestWithTag(target, url("getCommodityDetail"), in, callback);
    }

    public static void getGroupDetail(Object target, Context context, String groupId,
                                      JsonResponseCallback<CommodityDetailGroupInfo> callback) {
        InputBean in = newInput();
        in.putQueryParam("groupId", groupId);
        InternetClient.getRequestWithTag(target, url("getGroupDetail"), in, callback);
    }

    public static void getFirstPlaceOrderStatus(Object target,
                                                JsonResponseCallback<FirstPlaceOrderStatusInfo> callback) {
        InternetClient.getRequestWithTag(target, url("getFirstPlaceOrderStatus"), newInput(), callback);
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        return in;
    }
}
