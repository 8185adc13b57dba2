/*
 * Click handler for cancelling a crop: it reports RESULT_CANCELED to the caller and closes the
 * activity.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.view.View;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropCancelListener2 implements View.OnClickListener
{
    final CropImageActivity activity;

    public CropCancelListener2(CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // The result must be set before finish() so the caller receives the cancellation.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
