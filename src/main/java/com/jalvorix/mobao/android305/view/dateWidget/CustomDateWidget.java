/*
 * Builds a year-month-day picker from three DateListView wheels inflated from a layout. Years run
 * from startYear to the year before endYear, months from 1 to 12 and days from 1 to 31, each
 * stored as a string with its Chinese unit. setCurrentDate loads a date or keeps the current
 * selection, trims the day list to that month, hands the lists to the wheels with one shared
 * listener, and then positions the wheels. getContent reads the centre row of each wheel back as
 * one string. Wheels are positioned near index 1000 and read modulo list size, so indexes repeat
 * every list length.
 */
package com.jalvorix.mobao.android305.view.dateWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.ab.xz.util.CustomDateWidgetScrollListener;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDateWidget extends FrameLayout {
	private Context context;
	
	private DateListView yearList;
	private DateListView monthList;
	private DateListView dayList;
	
	private List<String> yearItems;
	private List<String> monthItems;
	private List<String> dayItems;
	
	private int startYear = 1920;
	private int endYear = 2010;
	
	private static final int[] defaultValues = {31487,31487,31487};
	
	/**
	 * One listener built on this widget is shared by all three wheels; setData tells the wheels
	 * apart by column, 0 for year, 1 for month and 2 for day.
	 */
	private DateChangeListener changeListener = new CustomDateWidgetScrollListener(this);
	/**
	 * Selection used by setCurrentDate when it is given null; the month here is 1-based.
	 */
	private int selectedYear = 1995;
	private int selectedMonth = 1;
	private int selectedDay = 1;

	public CustomDateWidget(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public CustomDateWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public static DateListView getMonthList(CustomDateWidget widget) {
		return widget.monthList;
	}

	public static List getMonthItems(CustomDateWidget widget) {
		return widget.monthItems;
	}

	public static DateListView getDayList(CustomDateWidget widget) {
		return widget.dayList;
	}

	public static List getDayItems(CustomDateWidget widget) {
		return widget.dayItems;
	}

	public static DateListView getYearList(CustomDateWidget widget) {
		return widget.yearList;
	}

	public static List getYearItems(CustomDateWidget widget) {
		return widget.yearItems;
	}

	public static int getStartYear(CustomDateWidget widget) {
		return widget.startYear;
	}

	private void initView() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int currentYearInt = calendar.get(Calendar.YEAR);
		// The upper bound follows the current year once it reaches endYear. The loop stops before
		// endYear, so 2024 gives 1920年 to 2024年.
		if(currentYearInt >= endYear) {
			this.endYear = currentYearInt + 1; 
		}
		View rootView = View.inflate(context, R.layout.custom_date_widget, this);
		yearList = (DateListView) rootView.findViewById(R.id.date_widget_year);
		monthList = (DateListView) rootView.findViewById(R.id.date_widget_month);
		dayList = (DateListView) rootView.findViewById(R.id.date_widget_day);
		yearItems = new ArrayList<String>();
		for(int i=0;i<endYear-startYear;i++){
			yearItems.add((startYear+i)+"年");
		}
		monthItems = new ArrayList<String>();
		for(int i=1;i<13;i++){
			monthItems.add((i)+"月");
		}
		dayItems = new ArrayList<String>();
		for(int i=1;i<32;i++){
			dayItems.add((i)+"日");
		}
	}
	
	public void selectCurrent(){
		// 1000 - 1000 % size is the largest multiple of the list size not above 1000, so that
		// index holds the first item. The year is placed two rows above its item because the
		// centre row is index 2 of five. Month and day subtract 3 because they are 1-based.
		// Example: 12 months give 996, so month 1 gives 994, the centre row is 996, and 996 % 12 =
		// 0, which is "1月".
		yearList.setSelection(1000-1000%yearItems.size()+(selectedYear-startYear)-2);
		monthList.setSelection(1000-1000%monthItems.size()+selectedMonth-3);
		dayList.setSelection(1000-1000%dayItems.size()+selectedDay-3);
	}

	/**
	 * Rebuilds the day items for the given year and month.
	 */
	public void updateDayItems(int year,int currentMonth){
		// Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, month 2 gets 29 or 28, and every other
		// month gets 30. The list is cleared and refilled in place rather than replaced, because
		// the day wheel's first setData keeps this very list and later calls only notify its
		// adapter.
		if (currentMonth == 1 || currentMonth == 3
				|| currentMonth == 5 || currentMonth == 7
				|| currentMonth == 8 || currentMonth == 10
				|| currentMonth == 12) {
			dayItems.clear();
			for (int i = 1; i < 32; i++) {
				int daycount = i;
				dayItems.add((daycount) + "日");
			}
		} else if(currentMonth == 2){
			// Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400. So a
			// year divisible by 100 but not by 400 gets 28 days.
			if(year%4==0&&year%100 != 0||year%400==0){
				dayItems.clear();
				for (int i = 1; i < 30; i++) {
					int daycount = i;
					dayItems.add((daycount) + "日");
				}
			}else{
				dayItems.clear();
				for (int i = 1; i < 29; i++) {
					int daycount = i;
					dayItems.add((daycount) + "日");
				}
			}
		} else {
			dayItems.clear();
			for (int i = 1; i < 31; i++) {
				int daycount = i;
				dayItems.add((daycount) + "日");
			}
		}
		LogUtil.debug("DateWidgetTest","month=="+currentMonth+"day=="+dayItems.size());
	}
	
	public String getContent(){
		
		// Each wheel's centre position is reduced modulo its current list size; with 12 months,
		// position 996 gives index 0, which is "1月".
		return yearItems.get(yearList.getCurrentSelectedPosition()%yearItems.size())
			   +monthItems.get(monthList.getCurrentSelectedPosition()%monthItems.size())
			   +dayItems.get(dayList.getCurrentSelectedPosition()%dayItems.size());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is fixed to exactly five wheel rows whatever the parent offers, matching the
		// five rows each DateListView forces on itself.
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(5*getResources().getDimensionPixelSize(R.dimen.cm_height2),MeasureSpec.EXACTLY));
	}
	
	public void setCurrentDate(Date date) {
		if(date != null) {
			Calendar selectedCalendar = Calendar.getInstance();
			selectedCalendar.setTime(date);
			selectedYear = selectedCalendar.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based, so 1 is added to match the 1-based months that
			// selectCurrent and updateDayItems expect.
			selectedMonth = selectedCalendar.get(Calendar.MONTH)+1;
			selectedDay = selectedCalendar.get(Calendar.DATE);
		}
		// This runs even for null input, so the day list fits the current year and month before
		// the day wheel receives it.
		updateDayItems(selectedYear,selectedMonth);
		LogUtil.debug("CustomDateWidgetTAG", "currentMonth=="+selectedMonth+"::currentDay=="+selectedDay);
		// The year wheel passes false and the others pass true as setData's last argument, which
		// goes to PickerListAdapter. Only the first call on each wheel builds its adapter; later
		// calls just notify it, so a changed dayItems reaches the wheel through the shared list.
		yearList.setData(yearItems,0, changeListener,false);
		monthList.setData(monthItems,1, changeListener,true);
		dayList.setData(dayItems,2, changeListener,true);
		selectCurrent();
	}
	
	public static interface DateChangeListener{
		public void onDateChanged(DateListView dateListView,String item,int position,int column);

		
	}

}
