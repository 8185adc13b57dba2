/*
 * Writes a chosen expiry date into the PayDialog's expiry field, showing the current month instead
 * when the choice is earlier.
 */
package cn.ab.xz.util;

import java.util.Calendar;
import java.util.Locale;

class DatePickerListener implements SelectDateDialog.OnDateSetListener {
	final PayDialog owner;

	DatePickerListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(int year, int month) {
		String month_s = "";
		// Zero-padding makes year and month join into a yyyyMM number that compares correctly:
		// month 5 of year N becomes N05.
		if (month < 10) {
			month_s = "0" + month;
		} else {
			month_s = month + "";
		}
		String year_s = year + "";
		// Calendar.MONTH counts from 0, hence the +1.
		int curMonth = this.owner.calendar.get(Calendar.MONTH) + 1;
		int curYear = this.owner.calendar.get(Calendar.YEAR);
		String curMonth_s = "";
		if (curMonth < 10) {
			curMonth_s = "0" + curMonth;
		} else {
			curMonth_s = curMonth + "";
		}
		// For a calendar on month 3 of year N, choosing month 11 of year N-1 compares (N-1)11 with
		// N03 and the field shows 03 and N.
		String curDate = curYear + curMonth_s;
		// a date before the current month is shown as the current month
		if (Integer.parseInt(year_s + month_s) < Integer.parseInt(curDate)) {
			this.owner.expiryView.setText(String.format(Locale.getDefault(),
					PayRes.Strings.expiryDateFormat, curMonth_s, this.owner.calendar
							.get(Calendar.YEAR)));
		} else {
			this.owner.expiryView.setText(String.format(Locale.getDefault(),
					PayRes.Strings.expiryDateFormat, month_s, year_s));
		}
	}
}
