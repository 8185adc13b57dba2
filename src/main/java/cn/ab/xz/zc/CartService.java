/*
 * Talks to the mall's cart endpoints for the signed-in user. Each request starts from newInput,
 * which sets the customer Accept-Version header and the stored access token. Each result goes
 * through forward, which calls the caller's onComplete before onSuccess or onFailure. Cart updates
 * post the rows as JSON, and the type query parameter chooses the action. Recommendations come
 * instead from ShoppingCartRepository and are regrouped into rows of two before they reach the
 * caller.
 */
package cn.ab.xz.zc;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.RecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataItemToServer;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataStatusInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendCommodityInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.ShoppingCartRepository;
import cn.ab.xz.util.SuccessCallback;

/**
 * The signed-in user's cart as the server keeps it: its goods with the full-reduction rule, counts
 * changed and goods removed there, and the goods recommended beside it.
 */
public class CartService {

    public static void fetchCart(ApiCallback callback) {
        // A GET with no body; the reply is parsed as ShoppingCartCommodityListInfo and reaches
        // callback.onSuccess as an Object.
        HttpClient.get(ApiUrls.getMainApiHost() + "/api/mall/shoppingCart", newInput(),
                ShoppingCartCommodityListInfo.class, forward(callback));
    }

    /** Removes the rows from the cart. */
    public void syncCart(List<ShoppingCartDataItemToServer> items, ApiCallback callback) {
        syncCart(2, items, callback);
    }

    /** type 1 sets the rows' counts, 2 removes the rows. */
    public void syncCart(int type, List<ShoppingCartDataItemToServer> items, ApiCallback callback) {
        InputBean in = newInput();
        // Declares the body as JSON in UTF-8, matching the rows JsonUtil serializes on the next
        // line.
        in.setContentType("application/json;charset=UTF-8");
        in.setBodyContent(JsonUtil.toJson(items));
        // The type number is appended to the query as given, and the reply is parsed as
        // ShoppingCartDataStatusInfo.
        HttpClient.post(ApiUrls.getMainApiHost() + "/api/mall/updateShoppingCart?type=" + type, in,
                ShoppingCartDataStatusInfo.class, forward(callback));
    }

    /** The recommended goods two to a row; with useCache the last list received comes first. */
    public static void fetchRecommendations(boolean useCache, final TypedCallback<List<RecommendCommodityItem>> callback) {
        new ShoppingCartRepository().loadRecommendList(useCache, new SuccessCallback<ShoppingCartRecommendCommodityInfo>() {
            @Override
            public void onSuccess(ShoppingCartRecommendCommodityInfo info) {
                // Pairs commodities in order. A new row starts when there is none yet or when the
                // last row already has its second slot filled. Five commodities A to E give (A,B),
                // (C,D), (E,null), so with an odd count the last row's bean2 stays null.
                List<RecommendCommodityItem> rows = new ArrayList<>();
                if (info != null && info.commodityArray != null) {
                    for (Commodity commodity : info.commodityArray) {
                        if (rows.isEmpty() || rows.get(rows.size() - 1).bean2 != null) {
                            rows.add(new RecommendCommodityItem());
                            rows.get(rows.size() - 1).bean1 = commodity;
                        } else {
                            rows.get(rows.size() - 1).bean2 = commodity;
                        }
                    }
                }
                // Also reached when info or its array is null, and the caller then gets an empty
                // list.
                callback.onSuccess(rows);
            }

            // Only success reaches the caller; on failure or start the given callback is not
            // called.
            @Override
            public void onFailure(ResponseException e) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    private static FailureCallback<Object> forward(final ApiCallback callback) {
        return new FailureCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // onComplete runs first on both paths, so the caller can end its loading state
                // before it handles the data or the error.
                callback.onComplete();
                callback.onSuccess(data);
            }

            @Override
            protected void onFailure(ResponseException e) {
                callback.onComplete();
                callback.onFailure(e);
            }
        };
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        // The token is read anew each time a request is built, so a later sign-in applies to the
        // next call.
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        return in;
    }
}
