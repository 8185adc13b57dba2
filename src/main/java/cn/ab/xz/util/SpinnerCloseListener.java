/*
 * Click listener that closes the popup window of the given MSpinner.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.ui.view.MSpinner;

public class SpinnerCloseListener implements View.OnClickListener {
    final MSpinner spinner;

    public SpinnerCloseListener(MSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        MSpinner.getPopupWindow(spinner).dismiss();
    }
}
