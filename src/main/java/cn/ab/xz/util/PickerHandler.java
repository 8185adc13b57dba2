/*
 * Handler that eases a PickerView's scroll offset back to zero, one step per message, and ends the
 * scroll when it gets there. Every message redraws the view.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;

public class PickerHandler extends Handler {
    final PickerView pickerView;

    public PickerHandler(PickerView pickerView) {
        super();
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the offset is within 2 of zero, it snaps to 0; if a scroll task is still set, that
        // task is cancelled and cleared and the selection is dispatched once. Otherwise each step
        // moves 2 toward zero, so 7 becomes 5, then 3, then 1, then 0.
        if (Math.abs(PickerView.getScrollOffset(pickerView)) < 2f) {
            PickerView.setScrollOffset(pickerView, 0);
            if (PickerView.getScrollTask(pickerView) != null) {
                PickerView.getScrollTask(pickerView).cancel();
                PickerView.setScrollTask(pickerView, null);
                PickerView.dispatchSelected(pickerView);
            }
        }
        else {
            PickerView.setScrollOffset(pickerView, PickerView.getScrollOffset(pickerView) - PickerView.getScrollOffset(pickerView) / Math.abs(PickerView.getScrollOffset(pickerView)) * 2);
        }
        pickerView.invalidate();
    }
}
