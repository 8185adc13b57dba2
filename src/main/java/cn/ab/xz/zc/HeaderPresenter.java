/*
 * Extends the commodity detail header with one extra line for group data. bindView lets the parent
 * bind first and then inserts a TextView into the header. setData fills the commodity part through
 * the parent, then the group line with the owner, the joined count and how many are still needed.
 * bindView must run before setData for the group line to be filled.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupMsgItem;

/**
 * Top of the group-buy detail page: the commodity as on its detail page, then the group's owner,
 * members and how many are still needed.
 */
public class HeaderPresenter extends CommodityDetailHeader {
    private final Context context;
    private TextView groupView;

    public HeaderPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindView(View headerView) {
        super.bindView(headerView);
        if (headerView instanceof ViewGroup) {
            // Index 4 puts the line after the header's first four children, so the header view
            // must already hold at least four.
            groupView = new TextView(context);
            ((ViewGroup) headerView).addView(groupView, 4);
        }
    }

    public void setData(CommodityDetailGroupItem item) {
        super.setData(item.commodity);
        // Without a bound group line or group data, only the commodity part is filled.
        if (groupView == null || item.group == null || item.group.group == null) {
            return;
        }
        CommodityDetailGroupMsgItem group = item.group.group;
        // For example, 5 needed and 3 joined gives left = 2 and the suffix "还差2人成团"; once joined
        // reaches needed the suffix is dropped.
        int left = group.getNeedPeopleNum() - group.getJoinPeopleNum();
        groupView.setText(group.getOwnerName() + "的团 · 已参团" + group.getJoinPeopleNum() + "人"
                + (left > 0 ? " · 还差" + left + "人成团" : ""));
    }
}
