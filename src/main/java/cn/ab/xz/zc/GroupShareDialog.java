/*
 * Buy dialog for one commodity of a group buy, built from the commodity and group id stored in its
 * arguments. onCreateView clears any earlier choice and stacks the property/count pager, a price
 * line and a confirm button. The pager's listeners store the chosen CommodityInfo and count and
 * refresh the price, and setBuyMode changes the mode flags and refreshes it too. Confirm checks
 * that a property is chosen, builds the order URL parameters and a one-item cart as JSON, opens
 * the order page and dismisses. setBuyMode may be called before the view exists; the price then
 * appears when onCreateView runs.
 */
package cn.ab.xz.zc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.UrlUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailCount;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyList;
import com.jalvorix.mobao.android305.entity.newmall.CommodityInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.presenter.pager.mall.CommodityDetailPropertyAndBuyCountPager;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The group-buy detail's buy dialog: the commodity's properties and count (the commodity detail's
 * pager), the price of the way it is bought, and a button that opens the order page for it.
 */
public class GroupShareDialog extends DialogFragment {
    private CommodityDetailItem commodity;
    private String groupId;
    /**
     * With no setBuyMode call both flags stay false, which is the "join this group" mode.
     */
    private boolean isAlone;
    private boolean isNew;
    /**
     * Stays null until the pager reports a property; order refuses to proceed while it is null.
     */
    private CommodityInfo selected;
    private CommodityDetailCount count;
    /**
     * Null until onCreateView has run; showPrice checks it so that early setBuyMode calls are
     * harmless.
     */
    private TextView priceView;

    /**
     * Values go through the fragment's arguments so that onCreateView can read them back after the
     * fragment is recreated.
     */
    public static GroupShareDialog newInstance(CommodityDetailItem commodity, String groupId) {
        GroupShareDialog dialog = new GroupShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("commodity", commodity);
        args.putString("groupId", groupId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * (isAlone, isNew): buying alone is (true, false), opening a new group (false, true) and
     * joining this group (false, false).
     */
    public void setBuyMode(boolean isAlone, boolean isNew) {
        this.isAlone = isAlone;
        this.isNew = isNew;
        // Before the view exists this returns at once; the price is shown later from the stored
        // flags.
        showPrice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        commodity = (CommodityDetailItem) getArguments().getSerializable("commodity");
        groupId = getArguments().getString("groupId");
        // Shown again for another buy mode, the dialog starts anew: no spec chosen, one piece.
        selected = null;
        count = null;
        // Clears each property group's checked item so that a choice left from an earlier showing
        // does not carry over while selected is null.
        if (commodity.propertyList != null) {
            for (CommodityDetailPropertyList group : commodity.propertyList) {
                group.checkedItem = null;
            }
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        CommodityDetailPropertyAndBuyCountPager pager = new CommodityDetailPropertyAndBuyCountPager(getActivity());
        pager.setData(commodity);
        pager.setCountChangedListener(new CommodityDetailPropertyAndBuyCountPager.CountChangedListener() {
            @Override
            public void onCountChanged(CommodityDetailCount data) {
                count = data;
                showPrice();
            }
        });
        pager.setPropertyChangedListener(new CommodityDetailPropertyAndBuyCountPager.PropertyChangedListener() {
            @Override
            public void onPropertyChanged(CommodityInfo info) {
                selected = info;
                showPrice();
            }
        });
        root.addView(pager);
        priceView = new TextView(getActivity());
        root.addView(priceView);
        Button confirm = new Button(getActivity());
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order();
            }
        });
        root.addView(confirm);
        // Shows the first price before any pager event, so it uses the mode's minimum price and a
        // count of one.
        showPrice();
        return root;
    }

    /** The chosen property's price for the buy mode (before a choice, the lowest), times the count. */
    private void showPrice() {
        if (priceView == null) {
            return;
        }
        // Before a property is chosen the mode's lowest price is used: alone gives
        // minGroupAlonePrice, a new group gives minGroupForegift, and joining gives minPrice.
        double price = selected != null
                ? CommodityInfo.getPayPrice(selected, commodity.commodity.getCommodityType(), false, isAlone, isNew)
                : isAlone ? commodity.minGroupAlonePrice : isNew ? commodity.minGroupForegift : commodity.minPrice;
        // Prices are held in millionths: a price of 12,500,000 with a count of 2 gives 25,000,000
        // / 1E06 = 25. A null count is taken as 1.
        priceView.setText("￥" + Misc.normalDecimalShow(price * (count == null ? 1 : count.count) / 1E06));
    }

    /**
     * The order page as the commodity detail opens it: a group purchase (a new group or this one)
     * with isopenGroup=1, joining with this group's id.
     */
    private void order() {
        // A property must be chosen and must carry a commodity id, or an alert is shown and
        // nothing is ordered.
        if (selected == null || TextUtils.isEmpty(selected.getCommodityId())) {
            Misc.alert(getString(R.string.no_choice_commodity_property));
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("s_source", "2");
        params.put("s_status", commodity.commodity.getCommodityType() + "");
        // The current user is sent both as userId and as fromUserId.
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("fromUserId", UserSecretInfoUtil.getUserId());
        // Alone sends neither group parameter. A new group sends isopenGroup=1. Joining sends
        // isopenGroup=1 and this group's id.
        if (!isAlone) {
            params.put("isopenGroup", "1");
        }
        if (!isAlone && !isNew) {
            params.put("groupId", groupId);
        }
        ShoppingCartInfoToWeb info = new ShoppingCartInfoToWeb();
        ShoppingCartItemToWeb item = ShoppingCartItemBuilder.build(commodity, selected, count, "", false, isAlone, isNew);
        info.commodityList = new ArrayList<ShoppingCartItemToWeb>();
        info.commodityList.add(item);
        // The cart holds this single item, so its total is that item's price times its count.
        info.totalAmount = item.price * item.num;
        Map<String, String> data = new HashMap<String, String>();
        // The cart travels as JSON in the extra bundle data under this key, next to the order URL.
        data.put("WEB_VIEW_BUNDLE_SHOPPING_CART_DATA", JsonUtil.toJson(info));
        MarketWebViewActivity.startWebViewActivityInsertOtherBundleData(getActivity(),
                UrlUtils.appendParams(ApiUrls.Endpoints.getOrderMessageUrl(), params), "提交订单", null, data);
        // Dismisses only after the order page has been started; on the no-property path above the
        // dialog stays open.
        dismiss();
    }
}
