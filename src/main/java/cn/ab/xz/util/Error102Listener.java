/*
 * Receives code 40102; it does not extend ErrorActionListener and is called only by type check.
 */
package cn.ab.xz.util;

public interface Error102Listener {
    void onAuthExpired();
}
