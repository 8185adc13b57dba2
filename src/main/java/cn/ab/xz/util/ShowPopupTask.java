/*
 * Runnable that shows the delegate's action-mode popup anchored to its action mode view, at the
 * top, stretched to full width, with no offset.
 */
package cn.ab.xz.util;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.Gravity;

public class ShowPopupTask implements Runnable {
    final AppCompatDelegateImplV7 delegate;
    public ShowPopupTask(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.mActionModePopup.showAtLocation(delegate.mActionModeView,Gravity.TOP | Gravity.FILL_HORIZONTAL,0,0);
    }
}
