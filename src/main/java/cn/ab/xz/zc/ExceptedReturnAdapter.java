/*
 * Shows expected returns in the platform two-line row, with the friend's name and the amount on
 * the first line and the time on the second. setDatas hands the list to SimpleListAdapter's
 * setItems.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanExceptedReturn;

import java.util.List;

/**
 * Expected returns, one row per invited friend: the friend and the amount, then the time.
 */
public class ExceptedReturnAdapter extends SimpleListAdapter<SpokesmanExceptedReturn, BaseViewHolder> {

    public ExceptedReturnAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<SpokesmanExceptedReturn> list) {
        setItems(list);
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        // A new row from simple_list_item_2, whose text1 and text2 views bindViewHolder fills.
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The amount is joined to the name as it is, with two spaces between and no money
        // formatting.
        SpokesmanExceptedReturn item = getItemAt(position);
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText(item.getUserName() + "  " + item.getAmount());
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(item.getTime());
    }
}
