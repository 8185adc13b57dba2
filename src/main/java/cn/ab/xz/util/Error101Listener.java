/*
 * Receives 40101 through onAuthRequired, and 40102 through the inherited onAuthExpired.
 */
package cn.ab.xz.util;

public interface Error101Listener extends ErrorActionListener, Error102Listener {
    void onAuthRequired();
}
