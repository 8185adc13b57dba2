/*
 * Root callback type with a single onStart hook, extended by FlaggedCallback and SuccessCallback.
 */
package cn.ab.xz.util;

public interface BaseCallback {
    void onStart();
}
