/*
 * create inflates the layout and wires the list at once, so the setters can be chained before the
 * dialog is shown. The adapter shares the items list with this fragment and reads the selected
 * position through a Selection callback on each redraw instead of holding a copy. Each setter that
 * changes either one calls notifyDataSetChanged so the rows redraw.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-choice list dialog under a header text. The row at the selected position shows the check
 * icon (createChooser starts with none selected). A click goes to the item click listener; with
 * update-on-click set, the clicked row becomes the selected one first.
 */
public class ChoiceDialogFragment extends WideDialogFragment implements AdapterView.OnItemClickListener {

    private TextView headerView;
    private ListView listView;
    private SingleChoiceAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<String> items = new ArrayList<String>();
    /**
     * -1 means no row is selected, as createChooser sets; otherwise it starts at 0, so a plain
     * create shows the first row checked.
     */
    private int selectedPosition;
    private boolean updateOnClick = true;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Lets the adapter read selectedPosition live, so changing the selection needs only a redraw.
     */
    public interface Selection {
        int getPosition();
    }

    public static ChoiceDialogFragment create(Context context) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.initViews(context);
        return fragment;
    }

    /**
     * A chooser of actions: no row starts selected.
     */
    public static ChoiceDialogFragment createChooser(Context context) {
        return create(context).setSelectedPosition(-1);
    }

    private void initViews(Context context) {
        // The views exist only after this runs, so a fragment not made by create or createChooser
        // has a null header, list and adapter, and its setters fail.
        view = View.inflate(context, R.layout.dialog_single_choice, null);
        headerView = (TextView) view.findViewById(R.id.single_choice_dialog_header);
        listView = (ListView) view.findViewById(R.id.single_choice_dialog_list);
        adapter = new SingleChoiceAdapter(context, items, new Selection() {
            @Override
            public int getPosition() {
                return selectedPosition;
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public ChoiceDialogFragment setItems(String[] newItems) {
        items.clear();
        // A null array throws in Arrays.asList; an empty array leaves an empty list.
        items.addAll(Arrays.asList(newItems));
        adapter.notifyDataSetChanged();
        return this;
    }

    public ChoiceDialogFragment setSelectedPosition(int position) {
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        return this;
    }

    public ChoiceDialogFragment setHeaderText(int resId) {
        headerView.setText(resId);
        return this;
    }

    public ChoiceDialogFragment setHeaderText(String text) {
        headerView.setText(text);
        return this;
    }

    public ChoiceDialogFragment setUpdateOnClick(boolean updateOnClick) {
        this.updateOnClick = updateOnClick;
        return this;
    }

    public ChoiceDialogFragment setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With update-on-click off, the check stays where it was and only the listener reacts;
        // with it on, the listener already sees the new selection.
        if (updateOnClick) {
            setSelectedPosition(position);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
