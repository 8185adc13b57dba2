/*
 * Keeps the day wheel of a CustomDateWidget in step with its year and month wheels. When the
 * reported change has index 0 or 1, it rebuilds the day items for the selected year and month. It
 * then moves the day wheel back to the same day, clamped to the new month's length.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.ui.view.dateWidget.CustomDateWidget;
import com.jalvorix.zchat.ui.view.dateWidget.DateListView;

public class DateSelectionListener implements CustomDateWidget.DateChangeListener {
    final CustomDateWidget widget;

    public DateSelectionListener(CustomDateWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onDateChanged(DateListView view, String label, int index, int position) {
        if (index == 0 || index == 1) {

            // update day by current year and month
            int month = CustomDateWidget.getMonthList(widget).getCurrentSelectedPosition() % CustomDateWidget.getMonthItems(widget).size() + 1;

            // Wheel positions run over many repeated cycles, so position % size gives the item and
            // position / size gives the cycle. With 31 days, position 65 is item 3 in cycle 2.
            int dayTmpPosition = CustomDateWidget.getDayList(widget).getCurrentSelectedPosition() % CustomDateWidget.getDayItems(widget).size();
            int dayTmpIndex = CustomDateWidget.getDayList(widget).getCurrentSelectedPosition() / CustomDateWidget.getDayItems(widget).size();

            widget.updateDayItems(CustomDateWidget.getYearList(widget).getCurrentSelectedPosition() % CustomDateWidget.getYearItems(widget).size()
                    + CustomDateWidget.getStartYear(widget), month);
            // A day past the end of the new list is clamped to the last day. Day 31 (item 30)
            // becomes item 27 when the month has 28 items, giving position 27 + cycle * 28.
            if (dayTmpPosition >= CustomDateWidget.getDayItems(widget).size()) {
                dayTmpPosition = CustomDateWidget.getDayItems(widget).size() - 1;

            }
            int newDayPosition = dayTmpPosition % CustomDateWidget.getDayItems(widget).size() + dayTmpIndex * CustomDateWidget.getDayItems(widget).size();
            LogUtil.debug("CustomDateWidgetTAG", "dayPosition=" + dayTmpPosition + "::newDayPosition="
                    + newDayPosition + ":newDayPositon2==" + (newDayPosition % CustomDateWidget.getDayItems(widget).size()));
            CustomDateWidget.getDayList(widget).notifyDataSetChanged();
            CustomDateWidget.getDayList(widget).setSelection(newDayPosition - 2);

        }
    }
}
