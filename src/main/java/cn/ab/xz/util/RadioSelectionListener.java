/*
 * Applies a radio choice to an MSpinner: it sets the spinner's title to the chosen item, closes
 * its popup, and then notifies the spinner's value listener, if one is set.
 */
package cn.ab.xz.util;

import android.widget.RadioGroup;

import com.jalvorix.zchat.ui.view.MSpinner;

public class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    final MSpinner spinner;

    public RadioSelectionListener(MSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used directly as an index into the items array, so the radio button ids
        // must run from 0 to items.length - 1.
        MSpinner.getTitleView(spinner).setText(MSpinner.getItems(spinner)[checkedId]);
        MSpinner.getPopupWindow(spinner).dismiss();
        if (MSpinner.getValueChangedListener(spinner) != null) {
            // 触发回调监听
            MSpinner.getValueChangedListener(spinner).onValueChanged(MSpinner.getItems(spinner)[checkedId], checkedId);
        }
    }
}
