/*
 * List adapter for a mixed list in which ObtainDateBean items act as day headers and
 * ObtainDetailBean items as entries. Both kinds bind into the platform's two-line row.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.cointask.ObtainDateBean;
import com.jalvorix.mobao.android305.entity.cointask.ObtainDetailBean;

import java.util.List;

/**
 * Coins earned, by day: a date row, then one row per entry with the friend, the kind and the coins.
 */
public class HasObtainedAdapter extends SimpleListAdapter<Object, BaseViewHolder> {

    public HasObtainedAdapter(Context context) {
        super(context);
    }

    /**
     * Elements must be ObtainDateBean or ObtainDetailBean; any other type fails the cast when it
     * is bound.
     */
    public void setDatas(List<Object> list) {
        setItems(list);
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        // Both kinds use the same two-line row; a date row simply leaves its second line empty.
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // A date item shows its obtainTime in the first line and "" in the second. An entry shows
        // the nickname and kind in the first line and the coin count in the second.
        Object item = getItemAt(position);
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText(item instanceof ObtainDateBean ? ((ObtainDateBean) item).obtainTime
                : ((ObtainDetailBean) item).userNickName + "  " + ((ObtainDetailBean) item).obtainType);
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(item instanceof ObtainDateBean ? "" : ((ObtainDetailBean) item).obtainNum);
    }
}
