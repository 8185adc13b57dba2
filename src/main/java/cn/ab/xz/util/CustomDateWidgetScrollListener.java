/*
 * When column 0 or 1 of a CustomDateWidget changes, this listener rebuilds the day items for the
 * selected year and month. It then moves the day list back to the same day index, clamped to the
 * new day count, within the same repeat of the looping list.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.dateWidget.CustomDateWidget;
import com.jalvorix.mobao.android305.view.dateWidget.DateListView;

public class CustomDateWidgetScrollListener implements CustomDateWidget.DateChangeListener {

    final CustomDateWidget widget;

    public CustomDateWidgetScrollListener(CustomDateWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onDateChanged(DateListView dateListView, String dateText,
            int whichColumn, int offset) {
        // Changes in any other column leave the day list untouched.
        if (whichColumn == 0 || whichColumn == 1) {

            int month = CustomDateWidget.getMonthList(widget).getCurrentSelectedPosition()
                    % CustomDateWidget.getMonthItems(widget).size() + 1;

            // Both values come from the old day count. day is the zero-based index within one
            // repeat, and dayOldCount is the number of whole repeats before it. For example,
            // position 95 with 31 days gives day 2 and dayOldCount 3.
            int day = CustomDateWidget.getDayList(widget).getCurrentSelectedPosition()
                    % CustomDateWidget.getDayItems(widget).size();
            int dayOldCount = CustomDateWidget.getDayList(widget)
                    .getCurrentSelectedPosition()
                    / CustomDateWidget.getDayItems(widget).size();
            int year = CustomDateWidget.getYearList(widget).getCurrentSelectedPosition()
                    % CustomDateWidget.getYearItems(widget).size();
            widget.updateDayItems(
                    year + CustomDateWidget.getStartYear(widget), month);

            // A day past the new end is clamped. For example, day 30 with 30 new items becomes 29.
            if (day > CustomDateWidget.getDayItems(widget).size() - 1) {
                day = CustomDateWidget.getDayItems(widget).size() - 1;
            }

            // The position is rebuilt in the same repeat using the new size. With day 2,
            // dayOldCount 3 and 30 items, this gives 92, and setSelection then receives 90.
            int newDayPosition = day
                    % CustomDateWidget.getDayItems(widget).size()
                    + dayOldCount * CustomDateWidget.getDayItems(widget).size();
            LogUtil.debug("CustomDateWidgetTAG", "dayPosition=" + day
                    + "::newDayPosition=" + newDayPosition + ":newDayPositon2=="
                    + newDayPosition
                    % CustomDateWidget.getDayItems(widget).size());
            CustomDateWidget.getDayList(widget).notifyDataSetChanged();

            CustomDateWidget.getDayList(widget).setSelection(newDayPosition - 2);
        }
    }

}
