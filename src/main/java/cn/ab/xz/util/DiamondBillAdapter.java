/*
 * Binds diamond bill entries into list rows. The base adapter obtains holders through
 * createViewHolder and fills them through bindViewHolder, and both cast to the bill holder type.
 * Each row gets a formatted date, a colored amount with a sign, and the bill type text, and only
 * the row at position 0 shows the top area.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.DiamandBill;

import java.util.Date;
import com.jalvorix.mobao.android305.utils.Misc;

public class DiamondBillAdapter extends BaseListAdapter2 {
    private static final String TAG = DiamondBillAdapter.class.getSimpleName();

    private int incomeColor = Color.parseColor("#FF60CD00");
    private int expenseColor = Color.parseColor("#FFFF6C00");

    public DiamondBillAdapter(final Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(final ItemHolder holder, final int position) {
        bindItem((DiamondBillViewHolder) holder, position);
    }

    public void bindItem(final DiamondBillViewHolder holder, final int position) {
        DiamandBill bill = (DiamandBill) getItemAt(position);

        // Both visibility states are set, so a holder bound again at another position never keeps
        // a stale top area.
        if (position == 0) {
            holder.topArea.setVisibility(View.VISIBLE);
        } else {
            holder.topArea.setVisibility(View.GONE);
        }

        holder.dateView.setText(TimeFormatter.billDateFormat.get().format(new Date(bill.getCreatetime())));

        // Opertype 0 is treated as income with no sign; any other value is an expense and gets a
        // leading minus.
        if (bill.getOpertype() == 0) {
            // 收入
            holder.amountView.setTextColor(incomeColor);
            holder.amountView.setText("");
        } else {
            // 支出
            holder.amountView.setTextColor(expenseColor);
            holder.amountView.setText("-");
        }
        // The amount is stored in millionths and is appended after the sign set above. For
        // example, 2500000 / 1000000.0 = 2.5, which is passed to Misc.scale with 2 decimals, so an
        // expense reads as a minus followed by that scaled value.
        holder.amountView.append("" + Misc.scale(bill.getAmount() / 1000000.0, 2));

        holder.description.setText(bill.getBillType());
    }

    @Override
    public ItemHolder createViewHolder(final int type, final ViewGroup parent) {
        return createHolder(type, parent);
    }

    public DiamondBillViewHolder createHolder(final int type, final ViewGroup parent) {
        // Inflating with a null root means the row's XML root layout params are not resolved
        // against the parent.
        return new DiamondBillViewHolder(mInflater.inflate(R.layout.zchat_item_list_diamond_bill, null));
    }

    public static class DiamondBillViewHolder extends ItemHolder {

        public final View topArea;
        public final TextView dateView;
        public final TextView amountView;
        public final TextView description;

        public DiamondBillViewHolder(View itemView) {
            super(itemView);

            topArea = itemView.findViewById(R.id.top_area);
            dateView = (TextView) itemView.findViewById(R.id.bill_date);
            amountView = (TextView) itemView.findViewById(R.id.bill_amount);
            description = (TextView) itemView.findViewById(R.id.bill_description);
        }
    }
}
