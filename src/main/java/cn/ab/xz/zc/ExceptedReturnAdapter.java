package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanExceptedReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * Expected returns, one row per invited friend: the friend and the amount, then the time.
 */
public class ExceptedReturnAdapter extends BaseAdapter {
    private final Context context;
    private final List<SpokesmanExceptedReturn> datas = new ArrayList<SpokesmanExceptedReturn>();

    public ExceptedReturnAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SpokesmanExceptedReturn> list) {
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
    public SpokesmanExceptedReturn getItem(int position) {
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
        SpokesmanExceptedReturn item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getUserName() + "  " + item.getAmount());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTime());
        return view;
    }
}
