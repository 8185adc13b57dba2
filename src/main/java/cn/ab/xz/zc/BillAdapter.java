package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.utils.Misc;

import com.jalvorix.user.bean.Bill;

import java.util.List;

/**
 * One row per bill entry: its description and amount, then its time.
 */
public class BillAdapter extends SimpleListAdapter<Bill, BaseViewHolder> {

    public BillAdapter(Context context, List<Bill> bills) {
        super(context);
        items = bills;
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        Bill bill = getItemAt(position);
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText(
                bill.getDesc() + "  " + Misc.formatDoubleMoney(bill.getAmount()));
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(bill.getCreated());
    }
}
