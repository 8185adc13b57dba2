/*
 * Bridges a ListView item click to a multi-choice dialog's checkbox callback. After each tap it
 * copies the row's checked state into the shared Params and then reports it to the listener with
 * the owning dialog's interface.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final Params holder;
    final ListView listView;
    final MultiChoiceDialog owner;

    ListItemClickListener(Params holder, ListView listView, MultiChoiceDialog owner) {
        this.holder = holder;
        this.listView = listView;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checked array is optional; when present, it must have an entry for every list
        // position.
        if (holder.checkedItems != null)
            holder.checkedItems[position] = listView.isItemChecked(position);
        // The list view's current checked state is read after the tap, so the callback receives
        // the new value, not the old one.
        holder.checkboxClickListener.onClick(owner.dialogInterface, position, listView.isItemChecked(position));
    }

}
