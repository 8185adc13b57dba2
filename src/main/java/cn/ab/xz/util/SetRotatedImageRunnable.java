package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.ImageViewTouchBase;

/**
 * Defers setImageRotateBitmapResetBase with arguments fixed at construction.
 */
public class SetRotatedImageRunnable implements Runnable
{
    final ImageViewTouchBase view;
    final RotatableBitmap image;
    final boolean resetBase;

    public SetRotatedImageRunnable(ImageViewTouchBase view2, RotatableBitmap image2, boolean resetBase2)
    {
        view = view2;
        image = image2;
        resetBase = resetBase2;
    }

    @Override
    public void run()
    {
        view.setImageRotateBitmapResetBase(image, resetBase);
    }
}
