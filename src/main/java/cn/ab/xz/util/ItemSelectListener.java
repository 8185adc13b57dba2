/*
 * Handles a tap in the option list popup: the row's String array is read from OptionListDialog's
 * static adapter and given to the option listener, then the popup is dismissed.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {

	final OptionListDialog owner;
	final OptionListDialog.OnOptionSelectListener listener;
	final PopupDialog selectDialog;

	ItemSelectListener(OptionListDialog owner, OptionListDialog.OnOptionSelectListener listener, PopupDialog dialog) {
		this.owner = owner;
		this.listener = listener;
		this.selectDialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		// Adapter items must be String arrays or the cast fails, and the listener must not be
		// null.
		this.listener.onOptionSelected((String[]) OptionListDialog.optionAdapter.getItem(position));
		this.selectDialog.dismiss();
	}
}
