/*
 * When column 0 of a CustomWheelWidget reports a selection, this listener reloads the city column
 * with the cities of the selected province and resets the city selection.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.dateWidget.CustomWheelWidget;
import com.jalvorix.mobao.android305.view.dateWidget.DateListView;

import java.util.List;

public class CustomWheelWidgetScrollListener implements
        DateListView.DateScrollListener {

    final CustomWheelWidget widget;

    public CustomWheelWidgetScrollListener(CustomWheelWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onItemSelected(DateListView dateListView, String value,
            int whichColumn, int offset) {
        if (whichColumn == 0) {
            // The looping list position is wrapped by the province count, so any position maps to
            // exactly one province index.
            int provincePosition = CustomWheelWidget.getProvinceList(widget).getCurrentSelectedPosition()
                    % CustomWheelWidget.getProvinces(widget).size();
            CustomWheelWidget.getCityList(widget).setData(
                    (List) CustomWheelWidget.getCities(this.widget).get(provincePosition), 1,
                    CustomWheelWidget.getWheelListener(this.widget), true);
            // With 12 cities, 1000 % 12 is 4, so the selection is 994. That is two rows before
            // 996, which is a multiple of 12 and therefore city index 0.
            CustomWheelWidget.getCityList(widget).setSelection(
                    1000
                            - 1000
                            % ((List) CustomWheelWidget.getCities(this.widget)
                                    .get(provincePosition)).size() - 2);
        }
    }

}
