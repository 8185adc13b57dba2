/*
 * Builds a three-column year, month and day picker from labelled string lists and hands each list
 * to its own DateListView column. setCurrentDate is the entry point: it reads the date into the
 * selected fields, resizes the day list for that month, binds each column with its column number
 * and one shared listener, then scrolls so each chosen value sits in the middle row. Column
 * positions run past the list length, so every lookup reduces the position modulo the list size.
 * The static accessors give code outside the class access to the columns, lists and start year.
 */
package com.jalvorix.zchat.ui.view.dateWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.ab.xz.util.DateSelectionListener;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.zchat.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDateWidget extends FrameLayout {

	private static final int[] DEFAULT_VALUES = {31487, 31487, 31487};

	private DateListView yearList;
	private DateListView monthList;
	private DateListView dayList;

	public static DateListView getMonthList(CustomDateWidget customDateWidget) {
		return customDateWidget.monthList;
	}

	public static List getMonthItems(CustomDateWidget customDateWidget) {
		return customDateWidget.monthItems;
	}

	public static DateListView getDayList(CustomDateWidget customDateWidget) {
		return customDateWidget.dayList;
	}

	public static List getDayItems(CustomDateWidget customDateWidget) {
		return customDateWidget.dayItems;
	}

	public static DateListView getYearList(CustomDateWidget customDateWidget) {
		return customDateWidget.yearList;
	}

	public static List getYearItems(CustomDateWidget customDateWidget) {
		return customDateWidget.yearItems;
	}

	public static int getStartYear(CustomDateWidget customDateWidget) {
		return customDateWidget.startYear;
	}

	private
	List<String> yearItems;
	private
	List<String> monthItems;
	private
	List<String> dayItems;

	private int startYear = 1920;
	private int endYear = 2010;

	private Context context;

	private int selectedYear = 1995;
	private int selectedMonth = 1;
	private int selectedDay = 1;

	public CustomDateWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CustomDateWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		Calendar calendar = Calendar.getInstance(); // 取当前日期。
		calendar.setTime(new Date());
		int currentYear = calendar.get(
				Calendar.YEAR);
		// endYear is raised to the year after the current year when the device clock reaches it.
		if (currentYear >= endYear) {
			endYear = currentYear + 1;
		}
		View view = View.inflate(context, R.layout.zchat_custom_date_widget, this);
		yearList = (DateListView) view.findViewById(R.id.date_widget_year);
		monthList = (DateListView) view.findViewById(R.id.date_widget_month);
		dayList = (DateListView) view.findViewById(R.id.date_widget_day);

		yearItems = new ArrayList<String>();
		// The loop stops before endYear, so labels run from startYear to endYear minus one; with
		// endYear 2010 that is 90 labels, the last for 2009.
		for (int i = 0; i < endYear - startYear; i++) {
			yearItems.add(startYear + i + "年");
		}

		monthItems = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			monthItems.add(i + "月");
		}

		dayItems = new ArrayList<String>();
		for (int i = 1; i < 32; i++) {
			dayItems.add(i + "日");
		}
	}

	/**
	 * Each position starts from the largest multiple of the list size not above 1000, so that
	 * position modulo the size is the item index, then subtracts two so the item lands in the
	 * middle of five rows. With 105 years, 1000 % 105 is 55 and the base is 945; year 1995 gives
	 * 945 + 75 - 2 = 1018, the middle row is 1020, and 1020 % 105 = 75, the 1995 label. Months and
	 * days subtract one more because they are one-based.
	 */
	public void scrollToSelected() {
		int selectYearPosition = 1000 - 1000 % yearItems.size() + selectedYear - startYear - 2;
		int selectMonthPostion = 1000 - 1000 % monthItems.size() + selectedMonth - 3;
		int selectDayPosition = 1000 - 1000 % dayItems.size() + selectedDay - 3;
		yearList.setSelection(selectYearPosition);
		monthList.setSelection(selectMonthPostion);
		dayList.setSelection(selectDayPosition);
	}

	/**
	 * Refills dayItems in place rather than replacing it, because the day column keeps the list
	 * object it got on its first setData; the column is not notified here. February gets 29 days
	 * when the year is divisible by 4 but not by 100, or by 400: 2000 gives 29 and 1900 gives 28.
	 */
	public void updateDayItems(int year, int month) {
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
			dayItems.clear();
			for (int i = 1; i < 32; i++) {
				dayItems.add(i + "日");
			}
		} else if (month == 2) {
			if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
				dayItems.clear();
				for (int i = 1; i < 30; i++) {
					dayItems.add(i + "日");
				}
			} else {
				dayItems.clear();
				for (int i = 1; i < 29; i++) {
					dayItems.add(i + "日");
				}
			}
		} else {
			dayItems.clear();
			for (int i = 1; i < 31; i++) {
				dayItems.add(i + "日");
			}
		}
		LogUtil.debug("DateWidgetTest", "month==" + month + "day==" + dayItems.size());
	}

    /**
     * 获取选中的内容
     */
	public String getContent() {
		// Each column's middle-row position is reduced modulo its own list size, so this needs
		// setCurrentDate to have bound the lists first.
		return yearItems.get(yearList.getCurrentSelectedPosition() % yearItems.size())
				+ monthItems.get(monthList.getCurrentSelectedPosition() % monthItems.size())
				+ dayItems.get(dayList.getCurrentSelectedPosition() % dayItems.size());
	}

	/**
	 * One listener instance serves all three columns, which identify themselves by the column
	 * number passed to setData.
	 */
	private DateChangeListener listener = new DateSelectionListener(this);

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Forces the height to five row heights, the number of rows each DateListView shows.
	 */
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int finalHeight = MeasureSpec.makeMeasureSpec(
				getResources().getDimensionPixelSize(R.dimen.zchat_cm_height2) * 5,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, finalHeight);
	}

	public void setCurrentDate(Date date) {
		// A null date keeps the previous or default selection but still rebinds and scrolls the
		// columns.
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			selectedYear = calendar.get(
					Calendar.YEAR);
			// Calendar.MONTH is zero-based, so one is added to match the one-based month labels.
			selectedMonth = (calendar.get(Calendar.MONTH)+1);
			selectedDay = calendar.get(
					Calendar.DAY_OF_MONTH);
		}
		updateDayItems(selectedYear, selectedMonth);
		LogUtil.debug("CustomDateWidgetTAG", "currentMonth==" + selectedMonth + "::" + "currentDay==" + selectedDay);
		// The year column is bound with recycling off, while the month and day columns have it on.
		yearList.setData(yearItems, 0, listener, false);
		monthList.setData(monthItems, 1, listener, true);
		dayList.setData(dayItems, 2, listener, true);
		scrollToSelected();
	}

	public interface DateChangeListener {
		public void onDateChanged(DateListView view, String item, int remark, int new_value);
	}
}
