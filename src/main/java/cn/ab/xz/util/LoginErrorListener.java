/*
 * Receives onSecondaryAuthError for 40101, alongside any Error101Listener call.
 */
package cn.ab.xz.util;

public interface LoginErrorListener extends ErrorActionListener {
    void onSecondaryAuthError();
}
