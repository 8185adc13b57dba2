/*
 * Click handler for the save button; it passes the click to CropImageActivity.onSaveClicked for
 * its activity.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

public class CropSaveListener implements View.OnClickListener {

    final CropImageActivity activity;

    public CropSaveListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImageActivity.onSaveClicked(activity);
    }

}
