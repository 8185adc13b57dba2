/*
 * Builds one TextView per data item, tagged with its index, and keeps a single selectedPosition
 * (-1 for none) that onClick toggles and select mirrors onto the children's selected state. The
 * activated state comes from the subclass and is separate from the selected state, which comes
 * from taps. The listener hears only about taps, not about changes made from code.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapping row of choices of which at most one is selected; tapping the selected choice again
 * clears it. Subclasses give each choice its text and its activated state.
 */
public abstract class FilterView<T> extends AutoLinefeedViewGroup implements View.OnClickListener {

    private final List<T> datas = new ArrayList<T>();
    /**
     * -1 means nothing is selected; setDatas, clean and reset all return to it.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract boolean isItemActivated(int position);

    public abstract String getItemText(int position);

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Replaces the items, clears the selection and rebuilds every child; a null list leaves the
     * view empty. getItemText and isItemActivated are called for each position after datas is
     * filled, so subclasses can use getItem inside them.
     */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        selectedPosition = -1;
        removeAllViews();
        // This is 8 dp in pixels; at density 2 it is 16, giving 32 px of padding left and right
        // and 16 px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        for (int i = 0; i < datas.size(); i++) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setText(getItemText(i));
            item.setActivated(isItemActivated(i));
            // onClick reads this index tag back to find the position.
            item.setTag(i);
            item.setOnClickListener(this);
            addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the selected item passes -1 and clears the selection: with 2 selected, a tap on
        // 2 gives -1 and a tap on 3 gives 3. The listener is told in both cases.
        select(position == selectedPosition ? -1 : position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected();
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelected() {
        // The bounds check turns -1, or a position past the data, into null.
        return selectedPosition >= 0 && selectedPosition < datas.size() ? datas.get(selectedPosition) : null;
    }

    /**
     * Clears the selection without telling the listener.
     */
    public void clean() {
        select(-1);
    }

    /**
     * Back to the state the choices were given in: nothing selected.
     */
    public void reset() {
        select(-1);
        // Re-reads each child's activated state from the subclass, so the children reflect
        // whatever the subclass now reports.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(isItemActivated(i));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected();
    }
}
