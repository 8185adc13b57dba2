package cn.ab.xz.zc;

import cn.ab.xz.util.ClearItemHolder;

/**
 * Listeners of the cart list's rows.
 */
public final class AdapterListeners {
    private AdapterListeners() {
    }

    /** The "clear invalid goods" row was tapped. */
    public interface OnClearInvalidListener extends ClearItemHolder.ClearListener {
    }
}
