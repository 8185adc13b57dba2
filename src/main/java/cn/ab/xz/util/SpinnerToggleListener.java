/*
 * Click listener that opens an MSpinner's popup below the spinner when the popup is hidden and
 * closes it when it is showing, so the same tap toggles it.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.ui.view.MSpinner;

public class SpinnerToggleListener implements View.OnClickListener {
    final MSpinner spinner;

    public SpinnerToggleListener(MSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        // A spinner without a popup window ignores clicks.
        if (MSpinner.getPopupWindow(spinner) != null) {
            if (MSpinner.getPopupWindow(spinner).isShowing()) {
                MSpinner.getPopupWindow(spinner).dismiss();
            }
            else {
                MSpinner.getPopupWindow(spinner).showAsDropDown(spinner);
            }
        }
    }
}
