/*
 * Posted by CropInitRunnable to the activity's handler, it centers an image still at scale 1 and
 * then releases the thread waiting on the latch.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

class CropInitPostRunnable implements Runnable
{
    final CropInitRunnable owner;
    final CountDownLatch latch;

    CropInitPostRunnable(CropInitRunnable owner, CountDownLatch latch)
    {
        this.owner = owner;
        this.latch = latch;
    }


    @Override
    public void run()
    {
        if (CropImageActivity.getImageView(owner.activity).getScale() == 1.f)
        {
            CropImageActivity.getImageView(owner.activity).center(true, true);
        }
        // Counted down whether or not centering happened, so the waiter is released either way.
        latch.countDown();
    }
}
