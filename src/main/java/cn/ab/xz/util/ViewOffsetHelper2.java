package cn.ab.xz.util;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper2 {

    private final View mView;

    private int offsetY;
    private int baseTop;

    private int offsetX;
    private int baseLeft;

    public ViewOffsetHelper2(View view) {
        this.mView = view;
    }

    private void applyOffsets() {

        // On API 22 offsets are applied as translation. Elsewhere the layout position is moved so
        // it ends up at base plus offset.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {

            ViewCompat.setTranslationY(mView, offsetY);
            ViewCompat.setTranslationX(mView, offsetX);

        } else {

            // Shifts by the difference from the current offset; e.g. base 100, top now 110 and
            // offset 30 move it by 20.
            ViewCompat.offsetTopAndBottom(mView, offsetY - (mView.getTop() - baseTop));
            ViewCompat.offsetLeftAndRight(mView, offsetX - (mView.getLeft() - baseLeft));

        }

    }

    public boolean setOffsetX(int offsetX) {

        if (this.offsetX != offsetX) {
            this.offsetX = offsetX;
            applyOffsets();
            return true;
        }

        return false;

    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Call after layout; the base positions come from the current top and left.
     */
    public void captureInitialPosition() {

        this.baseTop = mView.getTop();
        this.baseLeft = mView.getLeft();

        // Now offset us to correct position
        applyOffsets();

    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper2}'s view.
     *
     * @param offsetY the offset in pixels, to be applied.
     * @return true if the offset has changed
     */
    public boolean setOffsetY(int offsetY) {

        if (this.offsetY != offsetY) {
            this.offsetY = offsetY;
            applyOffsets();
            return true;
        }

        return false;

    }
}
