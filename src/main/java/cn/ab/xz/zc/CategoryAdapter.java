/*
 * Backs a list of mall categories in which one row at a time is shown as selected. setDatas copies
 * the given list and resets the selection to the first row, or to -1 when the list is empty. A tap
 * on any other row moves the selection, redraws every row and passes that category to the
 * listener. getSelectedCategory reads the same index, so it returns null while the list is empty.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.MallCatagory;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level categories, one selected (the first after new data). Tapping another selects it
 * and tells the listener.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<MallCatagory> categories = new ArrayList<MallCatagory>();
    /**
     * -1 means nothing is selected; any other value is an index into categories.
     */
    private int selectedPosition = -1;
    private OnCategorySelectedListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<MallCatagory> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        // The selection resets even when the new list holds the same categories, and the listener
        // is not told of this reset.
        selectedPosition = categories.isEmpty() ? -1 : 0;
        notifyDataSetChanged();
    }

    public MallCatagory getSelectedCategory() {
        // The bounds check covers the -1 state as well as an index past the end.
        return selectedPosition >= 0 && selectedPosition < categories.size() ? categories.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public MallCatagory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the cast holds because the root of
        // simple_list_item_1 is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_1, null));
        view.setText(getItem(position).getName());
        boolean selected = position == selectedPosition;
        // A selected row gets a white background with red text; the others get light grey with
        // dark grey text.
        view.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#FFF0F0F0"));
        view.setTextColor(selected ? Color.parseColor("#FFE5322D") : Color.parseColor("#FF333333"));
        // A new listener is set on every bind and captures this position, so a recycled view acts
        // for the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected neither redraws nor notifies again.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCategorySelected(getItem(position));
                    }
                }
            }
        });
        return view;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(MallCatagory category);
    }
}
