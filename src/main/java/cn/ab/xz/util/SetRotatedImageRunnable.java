/*
 * Runnable that applies a rotated bitmap to a crop image view, passing the resetBase flag through,
 * so the call can be queued on a handler.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.lib.crop.ImageViewTouchBase;

public class SetRotatedImageRunnable implements Runnable
{
    final ImageViewTouchBase view;
    final RotatableBitmap image;
    final boolean resetBase;

    public SetRotatedImageRunnable(ImageViewTouchBase view, RotatableBitmap image, boolean resetBase)
    {
        this.view = view;
        this.image = image;
        this.resetBase = resetBase;
    }

    @Override
    public void run()
    {
        view.setImageRotateBitmapResetBase(image, resetBase);
    }
}
