/*
 * Binds cursor rows to checkable list items, showing one column as the item text and ticking the
 * row when another column holds 1. Both column indices are looked up once, in the constructor,
 * from the column names in the Params object. The tick is stored in the ListView's checked state
 * by cursor position, not in the item view.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

class CheckedCursorAdapter extends CursorAdapter {
    final MultiChoiceDialog.Params parent;
    final ListView listView;
    final MultiChoiceDialog holder;
    private final int textColumn;
    private final int checkedColumn;

    CheckedCursorAdapter(MultiChoiceDialog.Params parent, Context context, Cursor cursor, boolean autoRequery, ListView listView, MultiChoiceDialog holder) {
        super(context, cursor, autoRequery);
        this.parent = parent;
        this.listView = listView;
        this.holder = holder;
        Cursor cursor1 = getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent, so
        // a cursor missing either column fails here rather than later while binding.
        textColumn = cursor1.getColumnIndexOrThrow(parent.labelColumn);
        checkedColumn = cursor1.getColumnIndexOrThrow(parent.isCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(
                textColumn));
        // Only the exact value 1 counts as checked; 0, 2 or any other value clears that row's
        // check.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(
                checkedColumn) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout comes from the holder and the inflater from Params; attachToRoot is false
        // because the list attaches the row itself.
        return this.parent.mInflater.inflate(holder.multiChoiceItemLayout, parent, false);
    }
}
