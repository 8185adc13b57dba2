/*
 * Empty interface that declares no methods, so it only tags the types that implement it.
 */
package cn.ab.xz.util;

public interface AdViewCallback {
}
