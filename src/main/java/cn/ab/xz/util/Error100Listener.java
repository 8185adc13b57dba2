/*
 * Adds the callback that AccountErrorDispatcher invokes for error code 40100.
 */
package cn.ab.xz.util;

public interface Error100Listener extends ErrorActionListener {
    void onAccountDisabled();
}
