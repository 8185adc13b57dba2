/*
 * Runnable bound to one AppCompatDelegateImplV7. run tests bits 1 and 0x100 of the int returned by
 * the one-argument static a, calls the two-argument a with 0 or 8 for each bit that is set, and
 * then calls a with false and b with 0.
 */
package cn.ab.xz.util;

import android.support.v7.app.AppCompatDelegateImplV7;

public class DelegateRunnable implements Runnable {
    final AppCompatDelegateImplV7 delegate;

    public DelegateRunnable(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if ((AppCompatDelegateImplV7.a(delegate) & 1) != 0) {
            AppCompatDelegateImplV7.a(delegate, 0);
        }
        if ((AppCompatDelegateImplV7.a(delegate) & 0x100) != 0) {
            AppCompatDelegateImplV7.a(delegate, 8);
        }
        AppCompatDelegateImplV7.a(delegate, false);
        AppCompatDelegateImplV7.b(delegate, 0);
    }
}
