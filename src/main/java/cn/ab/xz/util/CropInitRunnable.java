/*
 * Hands image centering to the activity's handler, blocks the calling thread on a latch until that
 * runs, then starts a SetupTask.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

public class CropInitRunnable implements Runnable
{
    final CropImageActivity activity;

    public CropInitRunnable(CropImageActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        // A count of one matches the single countDown in CropInitPostRunnable.
        final CountDownLatch latch = new CountDownLatch(1);
        // Wait until the UI thread has centered the image before continuing
        CropImageActivity.getHandler(activity).post(new CropInitPostRunnable(this, latch));

        try {
            latch.await();
        }
        catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so the SetupTask is then never started.
            throw new RuntimeException(e);
        }
        activity.new SetupTask(null).start();
    }
}
