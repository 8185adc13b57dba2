/*
 * Binds diamond recharge options into a RecyclerView. The option whose checked flag is set gets
 * the pressed background and is remembered in selectedRecharge. Each holder stores its bound
 * position and installs a RechargeClickListener, which reads that position to move the selection
 * and then asks the adapter to redraw.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatDiamondRecharge;

import java.util.List;
import com.jalvorix.mobao.android305.utils.Misc;

/**
 * 钻石充值适配器
 */
public class DiamondRechargeAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the option currently selected, set both while binding a checked item and by
     * RechargeClickListener. It stays null until one of those happens.
     */
    public ZChatDiamondRecharge selectedRecharge;

    public DiamondRechargeAdapter(final RecyclerView recycler, final Context context, List list) {
        super(recycler, context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RechargeViewHolder) holder, position);
    }

    public void bindItem(RechargeViewHolder holder, int position) {
        final ZChatDiamondRecharge item = (ZChatDiamondRecharge) list.get(position);
        // The click listener reads this stored position, so it must be refreshed on every bind.
        holder.setPosition(position);
        holder.countView.setText("" + item.getCoinCount());

        // Binding a checked item also records it as the selection, so an item already checked in
        // the list becomes selectedRecharge once its row is bound.
        if(item.isChecked()) {
            holder.itemView.setBackgroundResource(R.drawable.zchat_diamond_recharge_corner_pressed);
            selectedRecharge = item;
        } else {
            holder.itemView.setBackgroundResource(R.drawable.zchat_cm_corner_grey);
        }
        
        // The price is in millionths: 1990000 gives 1.99 after scaling to two decimals. That value
        // is then formatted into the price string resource.
        holder.priceView.setText(String.format(context.getString(R.string.zchat_diamond_price),
                Misc.scale(item.getPrice() / 1000000.0, 2)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public RechargeViewHolder createHolder(ViewGroup parent, int type) {
        View view = View.inflate(context, R.layout.zchat_diamond_recharge_item, null);

        return new RechargeViewHolder(view);
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder {

        int position;

        private TextView priceView;
        private TextView countView;

        public RechargeViewHolder(View view) {
            super(view);

            priceView = (TextView) view.findViewById(R.id.zchat_diamond_recharge_price);
            countView = (TextView) view.findViewById(R.id.zchat_diamond_recharge_count);

            // The listener keeps a reference to this holder, not a fixed index, so it always sees
            // the latest position written by bindItem.
            view.setOnClickListener(new RechargeClickListener(this, DiamondRechargeAdapter.this));
         }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
