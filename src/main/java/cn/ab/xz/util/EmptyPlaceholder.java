/*
 * Public class with no members; it only declares the type.
 */
package cn.ab.xz.util;

public class EmptyPlaceholder {

}
