/*
 * Does the view part of a crop-region task. It adds the default highlight, invalidates the image
 * view so it redraws, and, when only one highlight exists, stores that highlight as the activity's
 * crop highlight.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

public class CropDisplayRunnable implements Runnable {

    final CropImageActivity.CropRegionTask task;

    public CropDisplayRunnable(CropImageActivity.CropRegionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The highlight is added before invalidate so that the redraw includes it.
        CropImageActivity.CropRegionTask.addDefaultHighlight(task);
        CropImageActivity.getImageView(task.activity).invalidate();
        // a single highlight becomes the crop region and gets the focus
        if (CropImageActivity.getImageView(task.activity).highlightViews.size() == 1) {
            CropImageActivity.setCropHighlight(task.activity,
                    CropImageActivity.getImageView(task.activity).highlightViews.get(0));
            CropImageActivity.getCropHighlight(task.activity).setFocus(true);
        }
    }
};
