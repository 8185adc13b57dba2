/*
 * Click handler for the capture screen's close control: it finishes the capture activity, which
 * returns to the screen below it.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.MipcaActivityCapture;

public class CaptureCloseClickListener implements View.OnClickListener {
    final MipcaActivityCapture capture;

    public CaptureCloseClickListener(MipcaActivityCapture mipcaActivityCapture) {
        this.capture = mipcaActivityCapture;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        capture.finish();
    }
}
