/*
 * Dispatches clicks from the four stepper buttons of the date popup by view id: the year buttons
 * change the value on the start view and the month buttons the value on the end view, through
 * static SelectDateDialog helpers.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

final class DateButtonClickListener implements View.OnClickListener {
	final Context context;
	final TextView endView;
	final TextView startView;

	DateButtonClickListener(Context context, TextView textView,
			TextView textView2) {
		this.context = context;
		this.startView = textView;
		this.endView = textView2;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicks from any other view id are ignored.
		if (id == PayRes.Ids.btnYearDecrease) {
			SelectDateDialog.decreaseYear(this.context, this.startView);
		} else if (id == PayRes.Ids.btnYearIncrease) {
			SelectDateDialog.increaseYear(this.context, this.startView);
		} else if (id == PayRes.Ids.btnMonthDecrease) {
			SelectDateDialog.decreaseMonth(this.context, this.endView);
		} else if (id == PayRes.Ids.btnMonthIncrease) {
			SelectDateDialog.increaseMonth(this.context, this.endView);
		}
	}
}
