/*
 * Refreshes the given ScrollCalendarView whenever a PickerView reports a selected item, then logs
 * the item as the month under the calendar's log tag; the string itself only reaches the log.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;
import com.jalvorix.mobao.android305.view.dateWidget.ScrollCalendarView;

public class MonthSelectListener implements PickerView.OnSelectListener {
    final ScrollCalendarView calendarView;

    public MonthSelectListener(ScrollCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemSelected(String month) {
        calendarView.refreshCalendar();
        LogUtil.debug(ScrollCalendarView.getLogTag(calendarView), "month:" + month);

    }
}
