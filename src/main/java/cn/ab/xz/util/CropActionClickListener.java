/*
 * Click handler that forwards a tap to the crop activity's static handleCropAction with the
 * activity it was built with; the clicked view is ignored.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropActionClickListener implements View.OnClickListener
{
    final CropImageActivity activity;

    public CropActionClickListener(CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        CropImageActivity.handleCropAction(activity);
    }
}
