/*
 * Shows orders in an ExpandableListView. Each group row shows an order's creation date and status.
 * Its children are one row per commodity, followed by a final summary row with the order's amount
 * and a pay button. The child type comes from getChild: a position past the commodity list yields
 * null and type 0 (the summary row), while real commodities yield type 1. Tapping pay on a summary
 * row opens a payment web page in RefreshWebViewActivity, built by payOrder from the order, the
 * current user and the device.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<Order> list;
    private ExpandableListView expandableListView;

    public OrderExpandableAdapter(Context context, List<Order> list, ExpandableListView expandableListView) {
        this.mContext = context;
        this.expandableListView = expandableListView;
        this.list = list;
    }

    /**
     * Group row holder. Its views are looked up once when the row view is inflated and reused
     * whenever the row is recycled.
     */
    public class OrderGroupViewHolder extends BaseListAdapter.ViewHolder {
        private TextView dateText;
        private TextView statusText;

        protected OrderGroupViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.order_date);
            statusText = (TextView) view.findViewById(R.id.order_status);
        }

    }

    /**
     * Summary row holder. It keeps the order last bound to it, so a pay click acts on the order
     * currently shown, not the one the view was first inflated for.
     */
    public class OrderInfoViewHolder extends BaseListAdapter.ViewHolder implements View.OnClickListener {
        private TextView moneyText;
        private TextView payButton;
        private Order order;

        protected OrderInfoViewHolder(View view) {
            super(view);
            moneyText = (TextView) view.findViewById(R.id.order_money);
            payButton = (TextView) view.findViewById(R.id.order_pay);
            // The holder itself is the listener, so it is set once per inflated view and stays
            // valid across recycling.
            payButton.setOnClickListener(this);
        }

        private void setOrder(Order order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Only pay button clicks are handled; order is the one set by the latest getChildView
            // bind of this row.
            if (v.equals(payButton)) {
                CacheKeys.clearCacheKey(order.orderId);
                payOrder(order);
            }
        }
    }

    public class CommodityViewHolder extends BaseListAdapter.ViewHolder {

        private ImageView thumbnailView;
        private TextView nameText;
        private TextView priceText;
        private TextView descText;
        private TextView countText;

        protected CommodityViewHolder(View view) {
            super(view);
            thumbnailView = (ImageView) view.findViewById(R.id.commodity_img);
            nameText = (TextView) view.findViewById(R.id.commodity_name);
            priceText = (TextView) view.findViewById(R.id.commodity_price);
            descText = (TextView) view.findViewById(R.id.commodity_description);
            countText = (TextView) view.findViewById(R.id.commodity_count);
        }
    }


    /**
     * Builds the payment URL from the order and opens it in RefreshWebViewActivity. A page title
     * and that URL are packed into a Bundle carried under the extra name WebviewBundelName.
     */
    private void payOrder(Order order) {
        String orderUrl = ApiUrls.Endpoints.getPayWayUrl();
        // LinkedHashMap keeps insertion order, so buildUrl iterates the parameters in the order
        // they are put here.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("fromUserId", UserSecretInfoUtil.getUserId());
        // String concatenation passes realWorth in its plain string form, without the Misc.scale
        // formatting used for display.
        params.put("unVipPrice", "" + order.realWorth);
        params.put("commodityId", order.orderId);
        params.put("orderId", order.orderId);
        params.put("o_source", "1");
        params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        orderUrl = UrlUtil.buildUrl(orderUrl, params);
        Bundle bd = new Bundle();
        bd.putString("WEB_VIEW_TITLE", "订单支付");
        bd.putString("WEB_VIEW_LOAD_URL", orderUrl);
        Intent intent = new Intent(mContext, RefreshWebViewActivity.class);
        intent.putExtra("WebviewBundelName", bd);
        // No FLAG_ACTIVITY_NEW_TASK is added, so mContext needs to be an Activity context for this
        // start to succeed.
        mContext.startActivity(intent);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null both for the trailing summary position (childPosition equal to the list
        // size) and when the order has no commodity list. getChildType relies on this null to pick
        // row type 0.
        List<Order.OrderCommodityInfo> commodities = list.get(groupPosition).orderCommodityArray;
        if (commodities != null && !commodities.isEmpty() && childPosition < commodities.size()) {
            return commodities.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Example: with 2 commodities, children 0 and 1 are commodity rows, and child 2, where
        // getChild returns null, is the summary row.
        if (getChildType(groupPosition, childPosition) == 0) {
            OrderInfoViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.order_list_item_3, null);
                viewHolder = new OrderInfoViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                // The cast holds because getChildTypeCount and getChildType make the list hand
                // back only views built for the same child type.
                viewHolder = (OrderInfoViewHolder) convertView.getTag();
            }
            Order order = list.get(groupPosition);
            viewHolder.moneyText.setText(Misc.scale(order.realWorth,2));
            // The pay button shows only while Order.isWaitPayState accepts the status. Visibility
            // is set in both branches because a recycled row keeps its previous value.
            if(Order.isWaitPayState(order.orderStatus)) {
                viewHolder.payButton.setVisibility(View.VISIBLE);
            }else{
                viewHolder.payButton.setVisibility(View.GONE);
            }

            viewHolder.setOrder(order);
        } else {
            CommodityViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.order_list_item_2, null);
                viewHolder = new CommodityViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CommodityViewHolder) convertView.getTag();
            }
            // childPosition is within the list here, since type 1 is returned only when getChild
            // found an element at that index.
            Order.OrderCommodityInfo commodity = list.get(groupPosition).orderCommodityArray.get(childPosition);
            viewHolder.countText.setText("x" + commodity.count);
            viewHolder.descText.setText(commodity.description);
            viewHolder.priceText.setText("￥" + Misc.scale(commodity.unitPrice,2));
            viewHolder.nameText.setText(commodity.commodityName);
            ImageLoader.getInstance().displayImage(commodity.thumbnail, viewHolder.thumbnailView);
        }
        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition) == null ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Order.OrderCommodityInfo> commodities = list.get(groupPosition).orderCommodityArray;
        // The extra child is the summary row, so an order with no commodity list still shows that
        // one row.
        return commodities == null ? 1 : commodities.size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderGroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_item, null);
            viewHolder = new OrderGroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderGroupViewHolder) convertView.getTag();
        }
        Order order = list.get(groupPosition);
        viewHolder.dateText.setText(DateUtil.formatChineseDateDefault(DateUtil.parseDateTimeMillis(order.createTime)));
        viewHolder.statusText.setText(order.orderStatusDesc);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay attached to an order when the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
