/*
 * Implements ViewUtils.InsetsListener by replacing the top inset with the value that
 * AppCompatDelegateImplV7.c returns for the held delegate and the current top.
 */
package cn.ab.xz.util;

import android.graphics.Rect;
import android.support.v7.app.AppCompatDelegateImplV7;

public class TopInsetAdjuster implements ViewUtils.InsetsListener {
    final AppCompatDelegateImplV7 appCompatDelegate;

    public TopInsetAdjuster(AppCompatDelegateImplV7 appCompatDelegate) {
        this.appCompatDelegate = appCompatDelegate;
    }

    @Override
    public void adjustTop(Rect insets) {
        // The Rect is changed in place; the left, right and bottom insets are left untouched.
        insets.top = AppCompatDelegateImplV7.c(appCompatDelegate, insets.top);
    }
}
