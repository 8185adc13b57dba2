package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanInvitedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitation ranking: per user, the name, then the friends invited and the cash back.
 */
public class InvitedRankAdapter extends BaseAdapter {
    private final Context context;
    private final List<SpokesmanInvitedInfo.SpokesmanInvited> datas = new ArrayList<SpokesmanInvitedInfo.SpokesmanInvited>();

    public InvitedRankAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SpokesmanInvitedInfo.SpokesmanInvited> list) {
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
    public SpokesmanInvitedInfo.SpokesmanInvited getItem(int position) {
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
        SpokesmanInvitedInfo.SpokesmanInvited item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText((position + 1) + ". " + item.getUserName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTotalInvited() + "  " + item.getCashBackAmount());
        return view;
    }
}
