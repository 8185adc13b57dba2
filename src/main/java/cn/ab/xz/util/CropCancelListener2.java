package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropCancelListener2 implements View.OnClickListener
{
    final CropImageActivity activity;

    public CropCancelListener2(CropImageActivity activity2)
    {
        activity = activity2;
    }

    @Override
    public void onClick(final View v)
    {
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees the crop as cancelled.
        activity.setResult(0);
        activity.finish();
    }
}
