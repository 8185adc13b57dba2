/*
 * Lists recharge orders, one ZChatDiamandOrder per row, showing the creation time, the coin amount
 * prefixed with "x" and a status label. bindOrder maps the numeric order status to display text.
 * Any code outside the listed ones shows the fallback label.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatDiamandOrder;

import java.util.Date;

public class RechargeRecordAdapter extends BaseListAdapter2 {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(ItemHolder holder, int position) {
        bindOrder((RechargeViewHolder) holder, position);
    }

    public void bindOrder(RechargeViewHolder holder, int position) {
        ZChatDiamandOrder order = (ZChatDiamandOrder) getItemAt(position);
        holder.dateView.setText(TimeFormatter.recordDateFormat.get().format(new Date(order.getCreatetime())));
        holder.amountView.setText("x" + order.getCoinCount());
        // Statuses -1 and 1 through 7 each have a label; 0, 8 and any other value fall through to
        // the default case.
        switch (order.getStatus()) {
            case -1:
                holder.statusView.setText("未处理");
                break;
            case 1:
                holder.statusView.setText("未付款");
                break;
            case 2:
                //支付完成
                holder.statusView.setText("已付款");
                break;
            case 3:
                //订单已关闭
                holder.statusView.setText("已关闭");
                break;
            case 4:
                //已退款
                holder.statusView.setText("REFUND");
                break;
            case 5:
                //已撤销支付
                holder.statusView.setText("REVOKE");
                break;
            case 6:
                //用户支付中
                holder.statusView.setText("USERPAYING");
                break;
            case 7:
                //支付失败
                holder.statusView.setText("支付错误");
                break;
            default:
                holder.statusView.setText("未知状态");
                break;
        }
    }

    @Override
    public ItemHolder createViewHolder(int viewType, ViewGroup parent) {
        return createOrderHolder(viewType, parent);
    }

    public RechargeViewHolder createOrderHolder(int viewType, ViewGroup parent) {
        // Every row uses the same layout, whatever the viewType.
        return new RechargeViewHolder(mInflater.inflate(R.layout.zchat_item_recharge_record, null));
    }

    static class RechargeViewHolder extends ItemHolder {

        /**
         * Field initializers run after the super(itemView) call in the constructor, so these
         * lookups read the view that was passed in.
         */
        public final TextView dateView = (TextView) itemView.findViewById(R.id.zchat_date);
        public final ImageView diamondIconView = (ImageView) itemView
                .findViewById(R.id.zchat_diamon_ic);
        public final TextView amountView = (TextView) itemView.findViewById(R.id.zchat_amount);
        public final TextView statusView = (TextView) itemView.findViewById(R.id.zchat_status);

        public RechargeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
