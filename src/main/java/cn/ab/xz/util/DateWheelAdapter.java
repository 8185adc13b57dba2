/*
 * Adapter for a date wheel list that repeats its string items over a very large count, so
 * scrolling seems endless. Each row shows the item at position % list.size(). Each row view gets a
 * fixed height and a width of one third of the padded screen width.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.zchat.R;

import java.util.List;
import com.jalvorix.mobao.android305.utils.Misc;

public class DateWheelAdapter extends BaseViewAdapter {

    public boolean looping = false;
    /**
     * Row height in pixels, applied to every row view through its holder.
     */
    public int itemHeight;
    public ListView listView;

    public DateWheelAdapter(Context context, List<String> list, int centerItemHeight, boolean looping, ListView listView) {
        super(context, list);
        this.itemHeight = centerItemHeight;
        this.looping = looping;
        this.listView = listView;
    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.zchat_time_picker_list_view_item, null);
    }

    @Override
    public void bindView(ViewHolder holder, View view, int position, ViewGroup parent) {
        bindItem((DateViewHolder) holder, view, position, parent);
    }

    public void bindItem(DateViewHolder holder, View view, int position, ViewGroup parent) {
        // Positions map into the list by modulo: with 12 items, position 25 shows item 1.
        holder.textView.setText((String) list.get(position % list.size()));
    }

    @Override
    public int getCount() {
        // Missing or empty data gives 0 rows, which also keeps the modulo below from running on a
        // size of zero.
        if (context == null || list == null || list.isEmpty()) {
            return 0;
        }
        // The count is the largest multiple of list.size() that is not above Integer.MAX_VALUE /
        // 2, so every cycle is complete. With 12 items: 1073741823 - 1073741823 % 12 = 1073741823
        // - 3 = 1073741820.
        final int maxCount = Integer.MAX_VALUE / 2;
        int realLength = maxCount - maxCount % list.size();
        return realLength;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        return newViewHolder(view, position);
    }

    public DateViewHolder newViewHolder(View view, int position) {
        return new DateViewHolder(view, itemHeight);
    }

    public static class DateViewHolder extends BaseViewAdapter.ViewHolder {

        private TextView textView;

        public DateViewHolder(View contentView, int itemHeight) {
            super(contentView);

            textView = (TextView) contentView.findViewById(R.id.date_widget_text);

            final int padding = contentView.getContext().getResources().getDimensionPixelOffset(R.dimen.zchat_common_padding);
            // The first element of the screen display array is used as the width. Three columns
            // share that width minus padding on both sides: (1080 - 2 * 30) / 3 = 340 px.
            int width = Misc.getScreenDisplay()[0];
            width = (width - 2 * padding) / 3;

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, itemHeight);
            contentView.setLayoutParams(params);
        }
    }

}
