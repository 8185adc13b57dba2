/*
 * Holds a row's root view, fixed at construction; SimpleListAdapter keeps this holder as that
 * view's tag.
 */
package cn.ab.xz.util;

import android.view.View;

public class BaseViewHolder {
    public final View rootView;

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
    }
}
