/*
 * Declares a package-private class with no members.
 */
package cn.ab.xz.util;

class EmptyHolder2 {
}
