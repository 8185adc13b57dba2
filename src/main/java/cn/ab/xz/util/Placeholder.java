/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.ab.xz.util;

class Placeholder 
{
}
