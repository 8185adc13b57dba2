/*
 * Gives a view an outline matching its bounds, for shadows and clipping.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewOutlineProvider;

class OutlineUtil {
    static void applyBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
