/*
 * Declares an empty public class that holds no state and defines no behavior.
 */
package cn.ab.xz.util;

public class EmptyPlaceholder2 {
}
