/*
 * Confirm button of the date popup: reads the Integer tags on the start and end views, passes them
 * to the date listener, then closes the popup.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

final class ConfirmClickListener implements View.OnClickListener {
	final PopupDialog dialog;
	final TextView endView;
	final SelectDateDialog.OnDateSetListener listener;
	final TextView startView;

	ConfirmClickListener(SelectDateDialog.OnDateSetListener listener, TextView startView, TextView endView, PopupDialog dialog) {
		this.listener = listener;
		this.startView = startView;
		this.endView = endView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no listener the click does nothing and the popup stays open.
		if (this.listener != null) {
			// Both tags must already hold Integers; a missing tag throws on unboxing. For
			// DatePickerListener the first value is the year and the second the month.
			this.listener
					.onDateSet(((Integer) this.startView.getTag()).intValue(),
							((Integer) this.endView.getTag()).intValue());
			this.dialog.dismiss();
		}
	}
}
