/*
 * Declares an empty package-private class with no members.
 */
package cn.ab.xz.util;

 class ShareStub {

}
