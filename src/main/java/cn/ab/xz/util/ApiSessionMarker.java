/*
 * Declares nothing, so a class that implements it gains no methods.
 */
package cn.ab.xz.util;

public interface ApiSessionMarker {
}
