/*
 * Posts CropInitScaleRunnable to the activity's handler, waits until it counts the latch down,
 * then starts a CropRegionTask with null. It must not run on the handler's own thread, because
 * waiting there would block the runnable it needs.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

public class CropInitTask implements Runnable {

    final CropImageActivity activity;

    public CropInitTask(CropImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        
        CountDownLatch latch = new CountDownLatch(1);
        CropImageActivity.getHandler(activity).post(new CropInitScaleRunnable(this, latch));

        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown unchecked, and no region task starts.
            throw new RuntimeException(e);
        }

        activity.new CropRegionTask(null).execute();

    }

}
