/*
 * Holds only an empty public class with no fields or methods.
 */
package cn.ab.xz.util;

public class EmptyPlaceholder4 {}
