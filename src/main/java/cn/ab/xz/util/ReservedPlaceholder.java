/*
 * Empty class with no members; it holds no state and runs nothing.
 */
package cn.ab.xz.util;

public class ReservedPlaceholder {
}
