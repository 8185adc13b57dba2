/*
 * Extends ArrayAdapter for a multi-choice dialog, ticking list rows from the owner's checkedItems
 * array as rows are drawn.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
		final ListView listView;
		final MultiChoiceDialog.Params owner;

		CheckedItemAdapter(MultiChoiceDialog.Params owner, Context context, int resource, int textViewResourceId, CharSequence[] objects, ListView listView) {
			super(context, resource, textViewResourceId, objects);
			this.owner = owner;
			this.listView = listView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// A null checkedItems array leaves every row as the ListView already has it.
			if (owner.checkedItems != null) {
				boolean isItemChecked = owner.checkedItems[position];
				// Rows are only ever set to checked here; an unchecked entry does not clear a
				// row's checked state.
				if (isItemChecked) {
					listView.setItemChecked(position, true);
				}
			}
			return view;
		}
	}
