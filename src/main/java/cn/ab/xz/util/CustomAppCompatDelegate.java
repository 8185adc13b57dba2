/*
 * Overrides a so that when the superclass's a returns null, the same arguments go to gK's
 * onCreateView if gK implements LayoutInflater.Factory2. Otherwise, or when gK also returns null,
 * null is returned.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.ab.xz.util.bw;

class CustomAppCompatDelegate extends AppCompatDelegateImplV7 {

    CustomAppCompatDelegate(Context context, Window window, bw callback) {
        super(context, window, callback);
    }

    @Override
    View a(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.a(parent, name, context, attrs);
        if (view == null) {
            // Let the original window callback try to create the view
            if (gK instanceof LayoutInflater.Factory2) {
                view = ((LayoutInflater.Factory2) gK).onCreateView(parent, name, context, attrs);
            }
        }
        return view;
    }
}
