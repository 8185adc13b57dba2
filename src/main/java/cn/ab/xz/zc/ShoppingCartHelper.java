package cn.ab.xz.zc;

import android.app.Activity;

import cn.ab.xz.util.CacheKeys;
import cn.ab.xz.util.ShoppingCartDao;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.List;

/**
 * Puts a commodity spec into the signed-in user's cart: a spec already in the cart gets the count
 * added, as long as the total stays within the inventory.
 */
public class ShoppingCartHelper {

    public void addToShoppingCart(Activity activity, int inventory, String commodityId,
                                  String commodityInfoId, int count, OnAddedListener listener) {
        ShoppingCartDao dao = new ShoppingCartDao();
        String userId = UserSecretInfoUtil.getUserId();
        String id = CacheKeys.buildUserKey(commodityId, commodityInfoId);
        ShoppingCartDBData row = dao.get(id);
        int total = (row == null ? 0 : row.count) + count;
        if (total > inventory) {
            Misc.alert(activity, "库存不足，请修改购买数量");
            return;
        }
        if (row == null) {
            row = new ShoppingCartDBData();
            row.id = id;
            row.userId = userId;
            row.commodityId = commodityId;
            row.commodityPropertyId = commodityInfoId;
            row.createTime = System.currentTimeMillis();
        }
        row.count = total;
        if (!dao.saveOrUpdate(row)) {
            Misc.alert(activity, "加入购物车失败");
            return;
        }
        List<ShoppingCartDBData> rows = dao.queryByField("userId", userId);
        BaseApplication.shoppingCartCount = rows == null ? 0 : rows.size();
        Misc.alert(activity, "已加入购物车");
        if (listener != null) {
            listener.onAdded(total);
        }
    }

    public interface OnAddedListener {
        /**
         * count is how many of the spec the cart now holds.
         */
        void onAdded(int count);
    }
}
