/*
 * Empty package-private class with no members or behaviour.
 */
package cn.ab.xz.util;

class ReservedStub {

}
