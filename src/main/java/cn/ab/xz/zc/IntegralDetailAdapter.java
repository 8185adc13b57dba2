/*
 * List adapter for coin bill entries: each row shows the description and amount on its first line
 * and the date on its second.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralDetailItem;

import java.util.List;

/**
 * The coin bill: per entry, its description and amount, then its date.
 */
public class IntegralDetailAdapter extends SimpleListAdapter<Object, BaseViewHolder> {

    public IntegralDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Despite the Object type, each element must be an ObtainIntegralDetailItem, or the cast in
     * bindViewHolder fails.
     */
    public void setDatas(List<Object> list) {
        setItems(list);
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The description and amount are joined with two spaces; the date goes alone on the second
        // line.
        ObtainIntegralDetailItem item = (ObtainIntegralDetailItem) getItemAt(position);
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText(item.desc + "  " + item.amount);
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(item.dateline);
    }
}
