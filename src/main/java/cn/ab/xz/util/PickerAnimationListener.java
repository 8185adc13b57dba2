/*
 * Moves a PickerView's scroll offset along with a ValueAnimator, so the picker scrolls in animated
 * steps. It rotates the picker's items whenever the offset passes half a row. The row spacing is
 * spaceRatio times the view's min text size.
 */
package cn.ab.xz.util;

import android.animation.ValueAnimator;

import com.jalvorix.zchat.ui.view.dateWidget.PickerView;

public class PickerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PickerView pickerView;
    final int startValue;
    /**
     * Animated value of the last frame that moved the offset; each later frame adds only the
     * change since then.
     */
    int lastValue;


    public PickerAnimationListener(PickerView pickerView, int startValue) {
        this.pickerView = pickerView;
        this.startValue = startValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int curValue = (int) animation.getAnimatedValue();
        if (Math.abs(startValue - curValue) == 0) {
            PickerView.setScrollOffset(pickerView, 0.0F);
            pickerView.invalidate();
        } else {
            LogUtil.debug("devPickerViewTest", "dydistance==" + Math.abs(startValue - curValue) + "::" + (PickerView.spaceRatio * PickerView.getMinTextSize(pickerView) + PickerView.getDistanceTolerance(pickerView)) + "::mMoveLen::" + Math.abs(PickerView.getScrollOffset(pickerView)));
            // A move shorter than one row spacing plus the tolerance, with the offset under 5 px,
            // is treated as no move, and the offset snaps to zero.
            if (Math.abs(startValue - curValue) < PickerView.spaceRatio * PickerView.getMinTextSize(pickerView) + PickerView.getDistanceTolerance(pickerView) && Math.abs(PickerView.getScrollOffset(pickerView)) < 5.0F) {
                PickerView.setScrollOffset(pickerView, 0.0F);
                pickerView.invalidate();
            } else {
                PickerView.setScrollOffset(pickerView, PickerView.getScrollOffset(pickerView) + (curValue - lastValue));
                // Past half a row, the items rotate by one and a full row is taken off the offset.
                // With spaceRatio 2.8 and min size 20, the spacing is 56, so an offset of 30
                // becomes -26 after moveLastToFirst.
                if (PickerView.getScrollOffset(pickerView) > PickerView.spaceRatio * PickerView.getMinTextSize(pickerView) / 2f) {
                    PickerView.moveLastToFirst(pickerView);
                    PickerView.setScrollOffset(pickerView, PickerView.getScrollOffset(pickerView) - PickerView.spaceRatio * PickerView.getMinTextSize(pickerView));
                } else if (PickerView.getScrollOffset(pickerView) < -PickerView.spaceRatio * PickerView.getMinTextSize(pickerView) / 2f) {
                    PickerView.moveFirstToLast(pickerView);
                    PickerView.setScrollOffset(pickerView, PickerView.getScrollOffset(pickerView) + PickerView.spaceRatio * PickerView.getMinTextSize(pickerView));
                }
                lastValue = curValue;
            }
            pickerView.invalidate();
        }
    }
}
