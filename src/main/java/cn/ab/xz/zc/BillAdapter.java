package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.utils.Misc;

import com.jalvorix.user.bean.Bill;

import java.util.List;

/**
 * One row per bill entry: its description and amount, then its time.
 */
public class BillAdapter extends BaseAdapter {
    private final Context context;
    private final List<Bill> bills;

    public BillAdapter(Context context, List<Bill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Bill getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        Bill bill = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                bill.getDesc() + "  " + Misc.formatDoubleMoney(bill.getAmount()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(bill.getCreated());
        return view;
    }
}
