/*
 * List adapter for search results followed by recommendations, mapping each item's class to one of
 * three view types and a matching holder. createViewHolder and bindViewHolder delegate to
 * createHolder and bindItem, which pick the holder by type and let it bind the item itself.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendTitleItem;

public class SearchCommodityAdapter extends SimpleListAdapter {

	public SearchCommodityAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
		return createHolder(position, parent);
	}

	@Override
	public void bindViewHolder(BaseViewHolder holder, int position) {
		bindItem((BaseCommodityHolder) holder, position);
	}

	public void bindItem(BaseCommodityHolder holder, int position) {
		Object item = getItemAt(position);
		holder.bindData(item);
	}

	public BaseCommodityHolder createHolder(int position, ViewGroup parent) {
		BaseCommodityHolder holder = null;
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			// The holder gets mContext and later casts it to Activity to open the detail page.
			holder = new SearchCommodityHolder(mContext, View.inflate(mContext,
					R.layout.search_commodity_item, null));
			break;
		case 1:
			holder = new RecommendTitleHolder(View.inflate(mContext,
					R.layout.shopping_recommend_title, null));
			break;
		default:
			holder = new RecommendPairHolder(View.inflate(mContext,
					R.layout.home_cotent_recommendation, null));
		}
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		// Commodity is 0, recommendation title 1, recommendation pair 2; any other class also
		// falls to 2 and so gets a RecommendPairHolder, whose bindData casts the item to
		// CommodityRecommendCommodityItem.
		Object data = getItemAt(position);
		if (data instanceof Commodity) {
			return 0;
		}
		if (data instanceof CommodityRecommendTitleItem) {
			return 1;
		}
		if (data instanceof CommodityRecommendCommodityItem) {
			return 2;
		}
		return 2;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
