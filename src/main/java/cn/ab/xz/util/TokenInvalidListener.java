/*
 * Opt-in callback the dispatcher invokes for codes 40001, 40002 and 40005.
 */
package cn.ab.xz.util;

public interface TokenInvalidListener {
    void onTokenInvalid();
}
