/*
 * Posted by CropInitTask to the activity's handler. It centers the image on both axes while the
 * scale is still 1, then releases the latch that task is waiting on.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

class CropInitScaleRunnable implements Runnable {
    final CropInitTask task;
    final CountDownLatch latch;

    CropInitScaleRunnable(CropInitTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (CropImageActivity.getImageView(task.activity).getScale() == 1F) {
            CropImageActivity.getImageView(task.activity).center(true, true);
        }
        // The latch counts down in every case; otherwise CropInitTask would wait forever.
        latch.countDown();
    }
}
