/*
 * Shows one group-buying order card and forwards its two buttons to a GroupCardListener. bindCard
 * must run before any click, since it stores the item that onClick passes on. It reads the first
 * entry of the order's commodity array for picture, name and type, then picks the running or
 * finished layout from that type. Both layouts restyle the detail button's text, colour and
 * background, so a recycled card keeps no leftover styling.
 */
package cn.ab.xz.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupCardHolder extends BaseViewHolder implements View.OnClickListener {
    private ImageView pictureView;
    private TextView descriptionView;
    private TextView viewOrderButton;
    private TextView detailButton;
    private TextView involveNumberView;
    private TextView totalNumberView;
    private TextView resultView;
    private GroupCardListener listener;
    /**
     * Item from the last bindCard; before any bind it is null and clicks pass null to the
     * listener.
     */
    GroupCardItem groupItem;

    public GroupCardHolder(View root, GroupCardListener listener) {
        super(root);
        this.listener = listener;
        pictureView = (ImageView) rootView.findViewById(R.id.goods_picture);
        descriptionView = (TextView) rootView
                .findViewById(R.id.goods_description);
        viewOrderButton = (TextView) rootView.findViewById(R.id.view_order);

        detailButton = (TextView) rootView.findViewById(R.id.detail_or_invite);
        involveNumberView = (TextView) rootView
                .findViewById(R.id.group_involve_number);
        totalNumberView = (TextView) rootView
                .findViewById(R.id.group_total_number);
        resultView = (TextView) rootView.findViewById(R.id.group_result);

        viewOrderButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * Sets background, text and colour together; both layouts use it so the button is fully
     * restyled on every bind.
     */
    void styleButton(TextView detail, String text, int color, int res) {
        detail.setBackgroundResource(res);
        detail.setText(text);
        detail.setTextColor(color);
    }

    /**
     * Running layout: both counts are shown, the total from the people needed and the other from
     * the people joined, each with a fixed suffix. The button gets the white-text style only when
     * the order status equals GROUP_RUNNING_STATE; otherwise it gets the grey style.
     */
    void bindRunningGroup(GroupCardItem groupItem) {
        involveNumberView.setVisibility(View.VISIBLE);
        // get(0) throws if the order commodity array is empty; every bind path reads this first
        // entry.
        GroupCardItem.OrderCommodityInfo info = groupItem.getOrderCommodityArray().get(0);
        String totalNumber = info.getGroupNeedPeople() + "人团";
        String involveNumber = info.getGroupJoinPeople() + "人参团";
        totalNumberView.setText(totalNumber);
        involveNumberView.setText(involveNumber);

        if (groupItem.getOrderStatus() == GroupCardItem.GROUP_RUNNING_STATE) {
            styleButton(detailButton, "邀请好友", Color.WHITE,
                    R.drawable.login_button_mall);
        } else {
            styleButton(detailButton, "查看团详情",
                    Color.parseColor("#bdbdbd"),
                    R.drawable.me_mall_info_button_bg);
        }
    }

    /**
     * Finished layout hides involveNumberView and puts the joined count into totalNumberView
     * instead, always with the grey button style.
     */
    void bindFinishedGroup(GroupCardItem groupItem) {
        involveNumberView.setVisibility(View.GONE);
        GroupCardItem.OrderCommodityInfo info = groupItem.getOrderCommodityArray().get(0);
        String involveNumber = info.getGroupJoinPeople() + "人参团";
        totalNumberView.setText(involveNumber);

        styleButton(detailButton, "查看团详情", Color.parseColor("#bdbdbd"),
                R.drawable.me_mall_info_button_bg);
    }

    public void bindCard(GroupCardItem item) {
        groupItem = item;
        String status = item.getGroupStatusDesc();
        GroupCardItem.OrderCommodityInfo info = item.getOrderCommodityArray().get(0);
        String img = info.getThumbnail();
        String name = info.getCommodityName();
        resultView.setText(status);
        ImageLoader.getInstance().displayImage(img, pictureView);
        descriptionView.setText(name);
        viewOrderButton.setText("查看订单");
        int type = info.getCommodityType();
        // Types 2 and 5 and any unknown type use the running layout; only 3 uses the finished one.
        // For example, type 3 hides involveNumberView, and a later bind with type 2 makes it
        // visible again.
        switch (type) {
            case 2:
            case 5:
                bindRunningGroup(item);
                break;
            case 3:
                bindFinishedGroup(item);
                break;
            default:
                bindRunningGroup(item);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons pass groupItem; what each action does is left to the listener.
        switch (v.getId()) {
            case R.id.view_order:
                if (listener != null) {
                    listener.onViewOrder(groupItem);
                }
                break;
            case R.id.detail_or_invite:
                if (listener != null) {
                    listener.onInviteOrDetail(groupItem);
                }
                break;
            default:
                break;
        }
    }

    public interface GroupCardListener {
        public void onViewOrder(GroupCardItem groupItem);

        public void onInviteOrDetail(GroupCardItem groupItem);
    }
}
