/*
 * Runnable that tells a FullView's listener the view was dismissed; with no listener set it does
 * nothing.
 */
package cn.ab.xz.util;

import com.wina.sdk.FullView;

public class ViewCloseTask implements Runnable {

    final FullView view;

    public ViewCloseTask(FullView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.viewEventListener != null) {
            view.viewEventListener.onDismiss();
        }
    }
}
