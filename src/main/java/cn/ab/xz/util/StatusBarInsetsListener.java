/*
 * Adjusts the top system-window inset before normal handling. The original top inset is passed to
 * the delegate through the static AppCompatDelegateImplV7.c. When the value it returns differs,
 * the insets are rebuilt with only the top replaced. Either way, ViewCompat.onApplyWindowInsets
 * then gives the view its default handling.
 */
package cn.ab.xz.util;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.View;

// 顶部系统窗口内边距由委托重新计算，有变化时替换后再分发
public class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    final AppCompatDelegateImplV7 delegate;

    public StatusBarInsetsListener(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v,
                                                  WindowInsetsCompat insets) {
        final int top = insets.getSystemWindowInsetTop();
        final int newTop = AppCompatDelegateImplV7.c(this.delegate, top);
        // When the value is unchanged, the original insets object passes through untouched; left,
        // right and bottom are always carried over.
        if (top != newTop) {
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    newTop,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom());
        }
        return ViewCompat.onApplyWindowInsets(v, insets);
    }
}
