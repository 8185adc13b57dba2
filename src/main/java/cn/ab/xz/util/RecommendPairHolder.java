/*
 * Binds a row of two recommendation tiles from a CommodityRecommendCommodityItem, converting each
 * present bean with CartConverter.toMarketBean and passing the ShoppingCart source name.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.presenter.adapter.home.RecommendationItem;

public class RecommendPairHolder extends BaseCommodityHolder {
    public RecommendationItem item1View;
    public RecommendationItem item2View;

    public RecommendPairHolder(View view) {
        super(view);
        item1View = (RecommendationItem) view.findViewById(R.id.item1);
        item2View = (RecommendationItem) view.findViewById(R.id.item2);
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        CommodityRecommendCommodityItem pair = (CommodityRecommendCommodityItem) data;
        // A missing bean makes its tile INVISIBLE rather than GONE, so it keeps its space in the
        // layout; visibility is only changed when it differs from the current one.
        if (pair.bean1 != null) {
            item1View.set(CartConverter.toMarketBean(pair.bean1), "ShoppingCart");
            setVisibilityIfChanged(item1View, View.VISIBLE);
        } else {
            setVisibilityIfChanged(item1View, View.INVISIBLE);
        }
        if (pair.bean2 != null) {
            item2View.set(CartConverter.toMarketBean(pair.bean2), "ShoppingCart");
            setVisibilityIfChanged(item2View, View.VISIBLE);
        } else {
            setVisibilityIfChanged(item2View, View.INVISIBLE);
        }
    }
}
