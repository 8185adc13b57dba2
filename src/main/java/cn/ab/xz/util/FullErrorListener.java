/*
 * Adds onTokenInvalid, so the dispatcher reaches this listener for 40001, 40002 and 40005.
 */
package cn.ab.xz.util;

public interface FullErrorListener extends ErrorActionListener, TokenInvalidListener {
}
