/*
 * Fragment that lists recommended commodities as "name  ¥price" strings in a ListView. Each view
 * creation starts a load of the recommend list, whose result replaces both the commodity list and
 * the adapter's rows. The commodity list and the rows stay in the same order, so a tapped position
 * picks the commodity whose detail page opens.
 */
package cn.ab.xz.zc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ab.xz.util.ShoppingCartRepository;
import cn.ab.xz.util.SuccessCallback;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendCommodityInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.CommodityDetailActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall's recommended (hot-selling) commodities, name and price; a tap opens one's detail.
 */
public class HotSaleFooterFragment extends Fragment {
    /**
     * Kept parallel to the adapter's rows, so a row position indexes this list too.
     */
    private final List<Commodity> commodities = new ArrayList<Commodity>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the rows having been added in the same order as this list.
                Commodity commodity = commodities.get(position);
                startActivity(CommodityDetailActivity.getIntent(getActivity(), commodity.getCommodityId(),
                        commodity.getCommodityType(), "HotSale"));
            }
        });
        new ShoppingCartRepository().loadRecommendList(true, new SuccessCallback<ShoppingCartRecommendCommodityInfo>() {
            @Override
            public void onSuccess(ShoppingCartRecommendCommodityInfo info) {
                // The adapter is nulled in onDestroyView, so a result arriving after the view is
                // gone is dropped.
                if (adapter == null || info == null || info.commodityArray == null) {
                    return;
                }
                // Both the list and the rows are replaced in full, never appended to.
                commodities.clear();
                commodities.addAll(info.commodityArray);
                adapter.clear();
                for (Commodity commodity : commodities) {
                    // Prices are in millionths: 129,000,000 becomes 129.0, shown as "¥129.0".
                    adapter.add(commodity.getCommodityName() + "  ¥" + commodity.getPrice() / 1000000.0d);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
            }

            @Override
            public void onStart() {
            }
        });
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for any load still running.
        adapter = null;
    }
}
