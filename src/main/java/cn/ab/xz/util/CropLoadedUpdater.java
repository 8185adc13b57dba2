/*
 * Finishes crop setup once the image is loaded: it adds the default highlight through the
 * SetupTask and redraws the image view.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropLoadedUpdater implements Runnable
{

    final CropImageActivity.SetupTask task;

    public CropLoadedUpdater(CropImageActivity.SetupTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        CropImageActivity.SetupTask.addDefaultHighlight(task);

        // invalidate() makes the newly added highlight appear on the next draw.
        CropImageActivity.getImageView(task.activity).invalidate();

        // With a single highlight, select it and give it focus
        if ((CropImageActivity.getImageView(task.activity)).highlightViews.size() == 1)
        {
            // With zero or several highlights nothing is selected, so the activity's current crop
            // highlight keeps its earlier value.
            CropImageActivity.setCropHighlight(task.activity,
                    (CropImageActivity.getImageView(task.activity)).highlightViews.get(0)
            );
            CropImageActivity.getCropHighlight(task.activity)
                    .setFocus(true);
        }
    }
}
