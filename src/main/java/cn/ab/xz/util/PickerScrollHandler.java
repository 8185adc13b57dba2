/*
 * Eases a PickerView back to rest: each message moves its scroll offset 2 px toward zero, e.g.
 * from -7 to -5. Once the offset is under 2 px, it is zeroed, the scroll task is cancelled and
 * cleared, and the selection is dispatched. Dispatch happens only while a task is set, so later
 * messages just redraw.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;

public class PickerScrollHandler extends Handler {
    final PickerView pickerView;

    public PickerScrollHandler(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(PickerView.getScrollOffset(pickerView)) < 2f) {
            PickerView.setScrollOffset(pickerView, 0.0F);
            if (PickerView.getScrollTask(pickerView) != null) {
                PickerView.getScrollTask(pickerView).cancel();
                PickerView.setScrollTask(pickerView, null);
                PickerView.dispatchSelected(pickerView);
            }
        } else {
            // Move two pixels closer to the resting position
            PickerView.setScrollOffset(pickerView, PickerView.getScrollOffset(pickerView) - PickerView.getScrollOffset(pickerView) / Math.abs(PickerView.getScrollOffset(pickerView)) * 2.0F);
        }
        pickerView.invalidate();
    }
}
