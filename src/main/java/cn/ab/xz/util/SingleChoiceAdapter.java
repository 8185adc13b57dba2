/*
 * Lists plain strings for a single-choice dialog through BaseListAdapter's holder flow. Each row
 * shows its text and a check icon, which is visible only on the row whose index matches the
 * Selection's current position. The last row gets a rounded-corner background and the others a
 * plain one.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

import java.util.List;

public class SingleChoiceAdapter extends BaseListAdapter {
    public SingleChoiceAdapter(Context context, List<String> list, ChoiceDialogFragment.Selection provider) {
        super(context, list);
        this.selectionProvider = provider;

    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.dialog_single_chioce_item, null);
    }

    public static class ChoiceViewHolder extends ViewHolder {
        public ChoiceViewHolder(View view) {
            super(view);

            // Views are looked up once per inflated row and reused whenever the row is recycled.
            textView = (TextView) view.findViewById(R.id.single_choice_dialog_text);
            icon = (ImageView) view.findViewById(R.id.single_choice_dialog_icon);
        }

        private TextView textView;
        private ImageView icon;

    }

    public ChoiceViewHolder newChoiceViewHolder(View view, int position) {
        return new ChoiceViewHolder(view);
    }

    @Override
    public ViewHolder createViewHolder(View view, int position) {
        return newChoiceViewHolder(view, position);
    }

    public void bindChoiceItem(ChoiceViewHolder holder, View view, int position, ViewGroup parent) {
        String text = (String) list.get(position);
        holder.textView.setText(text);
        // Example: with 3 options, row 2 gets item_slelect_corner and rows 0 and 1 get
        // item_slelect. Both branches set a background because rows are recycled.
        if (position == list.size() - 1) {
            holder.view.setBackgroundResource(R.drawable.item_slelect_corner);
        } else {
            holder.view.setBackgroundResource(R.drawable.item_slelect);
        }
        // The selection is read on each bind, so notifyDataSetChanged must run after it changes
        // for the icon to move. INVISIBLE keeps the icon's space, so the text stays aligned.
        if (this.selectionProvider.getPosition() == position) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, View view, int position, ViewGroup parent) {
        bindChoiceItem((ChoiceViewHolder) holder, view, position, parent);
    }

    /**
     * Must be non-null: it is set in the constructor and read on every bind.
     */
    private ChoiceDialogFragment.Selection selectionProvider;
}
