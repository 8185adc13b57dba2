/*
 * List adapter for the invitation ranking: each row shows a rank number and user name, then the
 * invited count and cash back.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanInvitedInfo;

import java.util.List;

/**
 * The invitation ranking: per user, the name, then the friends invited and the cash back.
 */
public class InvitedRankAdapter extends SimpleListAdapter<SpokesmanInvitedInfo.SpokesmanInvited, BaseViewHolder> {

    public InvitedRankAdapter(Context context) {
        super(context);
    }

    /**
     * The list's order is the ranking shown, since the rank number comes only from the position.
     */
    public void setDatas(List<SpokesmanInvitedInfo.SpokesmanInvited> list) {
        setItems(list);
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The rank is position + 1, so the first item shows "1. " before its name.
        SpokesmanInvitedInfo.SpokesmanInvited item = getItemAt(position);
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + item.getUserName());
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(item.getTotalInvited() + "  " + item.getCashBackAmount());
    }
}
