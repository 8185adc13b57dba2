/*
 * Shows a single text of purchase notes whose content depends on the commodity type.
 * setCommodityType and onCreateView both call showNotice, which does nothing until the view
 * exists, so the type can be set before or after the view is created. Group types get two group
 * rules ahead of the three shared lines.
 */
package cn.ab.xz.zc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.CommodityTypeUtils;

/**
 * What a buyer should know before buying: the group rules for group commodities, the delivery
 * and return rules for the others.
 */
public class CommodityNoticeFooterFragment extends Fragment {
    /**
     * Stays 0 until set, and CommodityTypeUtils.isGroupType decides which text 0 gets.
     */
    private int commodityType;
    private TextView noticeView;

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
        showNotice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        noticeView = new TextView(getActivity());
        // Converts 16dp to pixels by screen density, for example 32px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        noticeView.setPadding(padding, padding, padding, padding);
        showNotice();
        return noticeView;
    }

    private void showNotice() {
        if (noticeView == null) {
            return;
        }
        StringBuilder notice = new StringBuilder();
        if (CommodityTypeUtils.isGroupType(commodityType)) {
            notice.append("· 开团或参团并支付后，在规定时间内邀请好友参团，人数达到即拼团成功。\n");
            notice.append("· 规定时间内人数不足，拼团失败，款项原路退回。\n");
        }
        notice.append("· 订单支付成功后，商品将在3个工作日内发货。\n");
        notice.append("· 签收后7天内，商品未使用且不影响二次销售的，可申请退换货。\n");
        // The last line has no trailing newline, so the text ends without an empty line.
        notice.append("· 订单发货后可在“我的订单”查看物流。");
        noticeView.setText(notice.toString());
    }
}
