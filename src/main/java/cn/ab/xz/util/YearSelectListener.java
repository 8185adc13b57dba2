/*
 * Refreshes the given ScrollCalendarView whenever a PickerView reports a selected item, then logs
 * the item as the year under the calendar's log tag; the string only reaches the log.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;
import com.jalvorix.mobao.android305.view.dateWidget.ScrollCalendarView;

public class YearSelectListener implements PickerView.OnSelectListener {
    final ScrollCalendarView calendarView;

    public YearSelectListener(ScrollCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemSelected(String year) {
        calendarView.refreshCalendar();
        LogUtil.debug(ScrollCalendarView.getLogTag(calendarView), "year:" + year);
    }
}
