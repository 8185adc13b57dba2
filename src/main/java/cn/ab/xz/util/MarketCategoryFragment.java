/*
 * Fragment that only inflates the market category layout; initData does no further setup, so the
 * view stays static.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;
import android.view.View;

import com.jalvorix.mobao.android305.R;

public class MarketCategoryFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.market_category_fragment, null);
    }

    @Override
    protected void initData() {

    }
}
