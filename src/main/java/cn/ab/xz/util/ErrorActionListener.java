/*
 * Base callbacks the dispatcher calls without checks: 40003, 40004 and unmatched codes.
 */
package cn.ab.xz.util;

public interface ErrorActionListener {
    void onCodeError3();

    void onCodeError4();

    void onUnknownError();
}
