/*
 * Handles taps on the main exchange list: the tapped commodity's URL gets the access token, user
 * id and commodity details appended through UrlUtil.appendParams, and is opened in
 * RefreshWebViewActivity. The list position is mapped onto the activity's commodities list, and
 * the exchange activity closes once the web activity has been started.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.mobao.android305.entity.market.Commodity;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

public class ExchangeItemClickListener implements AdapterView.OnItemClickListener {

    final ExchangeActivity activity;

    public ExchangeItemClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The list reports positions one higher than the commodities index; for example, position
        // 3 reads commodities.get(2), and position 0 would throw.
        Commodity commodity = activity.commodities
                .get(position - 1);
        // Show type 1 marks a commodity whose taps are ignored.
        if (commodity.getShowType() == 1) {
            return;
        }
        double amount = commodity.getPrice();
        int worth = commodity.getWorth();
        int commoditytype = commodity.getCommoditytype();
        String commodityid = commodity.getCommodityid();
        String userId = UserSecretInfoUtil.getUserId();
        int minlevel = commodity.getMinlevel();
        int maxlevel = commodity.getMaxlevel();
        // Insertion order is kept, so the appended parameters follow the put order: Token, amount,
        // price, type, commodityId, userId, minLevel, maxLevel.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Token", UserSecretInfoUtil
                .readAccessToken().getToken());
        params.put("amount", Double.toString(amount));
        // Key price carries the worth value, and key amount above carries the price.
        params.put("price", Integer.toString(worth));
        params.put("type", Integer.toString(commoditytype));
        params.put("commodityId", commodityid);
        params.put("userId", userId);
        params.put("minLevel", Integer.toString(minlevel));
        params.put("maxLevel", Integer.toString(maxlevel));
        // Commodities with a null or empty URL open nothing.
        if (commodity.getUrl() != null && !commodity.getUrl().isEmpty()) {
            Bundle bundle = new Bundle();
            String webUrl = commodity.getUrl();
            webUrl = UrlUtil.appendParams(webUrl, params);
            bundle.putString("WEB_VIEW_TITLE", commodity.getCommodityname());
            bundle.putString("WEB_VIEW_LOAD_URL", webUrl);
            Intent intent = new Intent(activity,
                    RefreshWebViewActivity.class);
            // The web activity's title and load URL are packed into one Bundle under the extra key
            // WebviewBundelName.
            intent.putExtra("WebviewBundelName", bundle);
            activity.startActivity(intent);
            // finishSuper runs after startActivity, closing the exchange screen behind the opened
            // page.
            activity.finishSuper();
        }

    }

}
