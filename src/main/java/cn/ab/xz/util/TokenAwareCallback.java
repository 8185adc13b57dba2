/*
 * Adds onTokenExpired to SuccessCallback; callbacks here invoke it for client error 40105.
 */
package cn.ab.xz.util;

public interface TokenAwareCallback<T> extends SuccessCallback<T> {
    void onTokenExpired();
}
