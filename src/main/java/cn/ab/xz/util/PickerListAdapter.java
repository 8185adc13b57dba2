/*
 * Feeds string rows to a picker ListView as an apparently endless list: the reported count is
 * huge, and each position maps back into the data list by modulo. Each row view is inflated from
 * one layout and held by a PickerItemHolder fixed at the given item height.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.List;

public class PickerListAdapter extends BaseListAdapter<String, PickerListAdapter.PickerItemHolder> {

    public boolean loop;
    public int itemHeight;

    public ListView listView;


    public PickerListAdapter(Context context, List<String> list, int itemHeight, boolean loop, ListView listView) {
        super(context, list);
        this.itemHeight = itemHeight;
        this.loop = loop;
        this.listView = listView;
    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.time_picker_list_view_item, null);
    }

    @Override
    public void bindViewHolder(PickerItemHolder viewHolder, View convertView, int position, ViewGroup parentView) {
        // Position modulo list size, e.g. position 23 in a 10-item list shows entry 3.
        viewHolder.textView.setText(list.get(position % list.size()));
    }

    @Override
    public int getCount() {
        if (context == null || list == null || list.isEmpty()) {
            return 0;
        }
        // Large count that is a multiple of the list size so the list appears endless
        int MAX_VALUE = Integer.MAX_VALUE / 2;
        // Integer.MAX_VALUE / 2 is 1073741823; for 10 items the remainder 3 is dropped, giving
        // 1073741820, so the last position maps to the last entry. Empty or missing data gives
        // zero rows, which also avoids a modulo by zero.
        return MAX_VALUE - (MAX_VALUE % list.size());
    }

    @Override
    public PickerItemHolder createViewHolder(View convertView, int position) {
        return new PickerItemHolder(convertView, itemHeight);
    }

    public static class PickerItemHolder extends ViewHolder {
        private TextView textView;

        public PickerItemHolder(View view, int itemHeight) {
            super(view);
            textView = (TextView) view.findViewById(R.id.date_widget_text);
            int width = (Misc.getScreenDisplay()[0] - BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_padding) * 2) / 3;
            // Each row spans the parent width and is exactly itemHeight pixels tall.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }
}
