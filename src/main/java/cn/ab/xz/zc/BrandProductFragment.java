package cn.ab.xz.zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.BaseFragment;
import cn.ab.xz.util.UrlUtil;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.internet.InternetClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The commodities of one brand (a mall sub tag), one row each with name and price; a tap opens the
 * commodity's page.
 */
public class BrandProductFragment extends BaseFragment {
    private static final String TAG_ID = "tagId";

    private final List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodities =
            new ArrayList<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean>();
    private ArrayAdapter<String> adapter;

    public static BrandProductFragment newInstance(String tagId) {
        BrandProductFragment fragment = new BrandProductFragment();
        Bundle args = new Bundle();
        args.putString(TAG_ID, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        ListView listView = new ListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity = commodities.get(position);
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("commodityId", commodity.getCommodityId());
                MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(getActivity(),
                        UrlUtil.appendParams(ApiUrls.endpoints.getCommodityDetailUrl(), params),
                        commodity.getCommodityName(), commodity.getThumbnail());
            }
        });
        return listView;
    }

    @Override
    protected void initData() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam(TAG_ID, getArguments().getString(TAG_ID));
        in.putQueryParam("pageIndex", 1);
        InternetClient.getRequest(ApiUrls.Endpoints.getSubTagUrl(), in,
                new JsonResponseCallback<NewMarketCommodityListInfo>(getActivity(),
                        NewMarketCommodityListInfo.class, true, true) {
                    @Override
                    public void onSuccess(boolean isCache, NewMarketCommodityListInfo data) {
                        if (!isAlive() || data == null || data.getSubTagInfo() == null
                                || data.getSubTagInfo().getCommodityArray() == null) {
                            return;
                        }
                        commodities.clear();
                        commodities.addAll(data.getSubTagInfo().getCommodityArray());
                        adapter.clear();
                        for (NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity : commodities) {
                            adapter.add(commodity.getCommodityName() + "  ¥" + commodity.getPrice() / 1000000.0d);
                        }
                    }
                });
    }
}
