package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.cointask.ObtainDateBean;
import com.jalvorix.mobao.android305.entity.cointask.ObtainDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Coins earned, by day: a date row, then one row per entry with the friend, the kind and the coins.
 */
public class HasObtainedAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> datas = new ArrayList<Object>();

    public HasObtainedAdapter(Context context) {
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
        ((TextView) view.findViewById(android.R.id.text1)).setText(item instanceof ObtainDateBean ? ((ObtainDateBean) item).obtainTime
                : ((ObtainDetailBean) item).userNickName + "  " + ((ObtainDetailBean) item).obtainType);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item instanceof ObtainDateBean ? "" : ((ObtainDetailBean) item).obtainNum);
        return view;
    }
}
