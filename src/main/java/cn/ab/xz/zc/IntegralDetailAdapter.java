package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin bill: per entry, its description and amount, then its date.
 */
public class IntegralDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> datas = new ArrayList<Object>();

    public IntegralDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Object> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        Object item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(((ObtainIntegralDetailItem) item).desc + "  " + ((ObtainIntegralDetailItem) item).amount);
        ((TextView) view.findViewById(android.R.id.text2)).setText(((ObtainIntegralDetailItem) item).dateline);
        return view;
    }
}
