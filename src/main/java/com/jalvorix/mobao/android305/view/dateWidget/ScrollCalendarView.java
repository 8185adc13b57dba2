/*
 * Puts two PickerViews side by side above a seven-column GridView. The year picker spans
 * YEARS_AROUND years either side of the current year, the month picker holds 1 to 12, and both
 * start at today. refreshCalendar reads the pickers' selected strings and refills the grid, and
 * each picker listener is given this view.
 */
package com.jalvorix.mobao.android305.view.dateWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ab.xz.util.MonthSelectListener;
import cn.ab.xz.util.YearSelectListener;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar with scrollable year and month pickers above it. Picking a year or a month
 * redraws the days of that month, laid out in weeks starting on Sunday.
 */
public class ScrollCalendarView extends LinearLayout {

	private static final String TAG = ScrollCalendarView.class.getSimpleName();
	/**
	 * A current year Y gives the range Y-10 to Y+10, which is 21 entries.
	 */
	private static final int YEARS_AROUND = 10;

	private PickerView yearPicker;
	private PickerView monthPicker;
	private GridView dayGrid;

	public ScrollCalendarView(Context context) {
		super(context);
		init(context);
	}

	public ScrollCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		Calendar now = Calendar.getInstance();

		LinearLayout pickers = new LinearLayout(context);
		pickers.setOrientation(HORIZONTAL);
		yearPicker = new PickerView(context);
		List<String> years = new ArrayList<String>();
		for (int y = now.get(Calendar.YEAR) - YEARS_AROUND; y <= now.get(Calendar.YEAR) + YEARS_AROUND; y++) {
			years.add(String.valueOf(y));
		}
		yearPicker.setData(years);
		yearPicker.setSelected(String.valueOf(now.get(Calendar.YEAR)));
		yearPicker.setOnSelectListener(new YearSelectListener(this));
		monthPicker = new PickerView(context);
		List<String> months = new ArrayList<String>();
		for (int m = 1; m <= 12; m++) {
			months.add(String.valueOf(m));
		}
		monthPicker.setData(months);
		// Months are shown 1-based while Calendar.MONTH is 0-based, hence the +1 here and the -1
		// in refreshCalendar.
		monthPicker.setSelected(String.valueOf(now.get(Calendar.MONTH) + 1));
		monthPicker.setOnSelectListener(new MonthSelectListener(this));
		pickers.addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		pickers.addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(pickers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		dayGrid = new GridView(context);
		dayGrid.setNumColumns(7);
		dayGrid.setGravity(Gravity.CENTER);
		addView(dayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// This must run last, because it reads both pickers, which must already hold data and a
		// selection.
		refreshCalendar();
	}

	/**
	 * Lays out the days of the picked month; the week row before the 1st is padded with blanks.
	 */
	public void refreshCalendar() {
		Calendar month = Calendar.getInstance();
		// clear drops the current time fields, so only the year, the month and day 1 are set.
		month.clear();
		month.set(Integer.parseInt(yearPicker.getSelectedContent()),
				Integer.parseInt(monthPicker.getSelectedContent()) - 1, 1);
		List<String> cells = new ArrayList<String>();
		// Adds one blank per day between Sunday and the 1st. With SUNDAY as 1, a 1st falling on a
		// Wednesday (4) gives three blanks.
		for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
			cells.add("");
		}
		// This is the actual month length, so February of a leap year gives 29.
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= days; d++) {
			cells.add(String.valueOf(d));
		}
		// A new adapter is set on each refresh, so the grid shows only the month just picked.
		dayGrid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, cells));
	}

	public static String getLogTag(ScrollCalendarView view) {
		return TAG;
	}
}
