/*
 * Click handler for the crop screen's cancel button: it reports RESULT_CANCELED and closes the
 * activity.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.view.View;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

public class CropCancelListener implements View.OnClickListener {

    final CropImageActivity activity;

    public CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the launching screen receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();

    }

}
